/*
 * Entry point of the game. start registers six MIDI files, sets their play sequence and loops the
 * first one. It then installs a full-screen background and shows an intro screen. The intro shows
 * a pre-splash image for two seconds, then a scrollable thank-you text, then a title image. A fire
 * press steps through these pages and finally opens the story screen.
 */
package unnamed;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.screen.FunMidlet;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Midlet extends FunMidlet {

    public void start(MainScreen ms) {
        FunPlayer player = ms.getSoundTools();
        player.setSoundFile("/Background  rhythm.mid");
        player.setSoundFile("/Background melody.mid");
        player.setSoundFile("/Gamescreen  rhythm.mid");
        player.setSoundFile("/Four or Six .mid");
        player.setSoundFile("/OUT .mid");
        player.setSoundFile("/Completion with melody.mid");
        // Sequence entries are indices into the files in the order they were registered, so 0 is
        // the first background track.
        player.setSequence(new int[]{0, 1, 2, 3, 4, 5});
        player.setCurrent(0);
        player.setState(player.CURRENT_LOOP);

        // The background covers the whole 240x320 area from the origin.
        Screen screen = new BackGround(ms, "/bg1.png", 0, 0, 240, 320);
        ms.setBackgroundScreen(screen);
        // splash image, then a thank-you text page, then the title image
        screen = new BackGround(ms, "/name.png", 4, 25, 231, 270) {
            TextSprite text;
            int page;
            long time;
            {
                text = new TextSprite("We are extremely thankful to you "+
                        " Dear customer as also our Sponsors"+
                        " Kindly visit www.acmeplay.example for exciting new Full version games themes and wallpapers.",
                        10, 10, getMainScreen().getWidth() - 20);
                text.setColor(0xFF000000);
                text.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                text.setNoOfLines(10);
                text.setAlign(TextSprite.CENTER_ALIGN);
                time = System.currentTimeMillis();
                page=1;
            }

            public void paint(Graphics g) {
                // During the first 2000 ms only the pre-splash image is drawn, loaded again from
                // the resource on every paint, and the prompt is skipped.
                if (System.currentTimeMillis() - time <= 2000) {
                    try {
                        g.drawImage(Image.createImage("/PreSplashScreen.png"), 0, 0, 0);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                if(page==1){
                    text.paint(g);
                }
                else if(page==2){
                    // The title page draws the base screen and then the sprite directly.
                    super.paint(g);
                    image.paint(g);
                }
                
                g.setColor(0xDD0E06);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                // The prompt is drawn on both pages, top-left anchored at (20, 290).
                g.drawString("Press 5/middle key to continue", 20, 290, 0);
            }

            public void firePressed() {
                // Presses during the splash are ignored, so the first press cannot skip it.
                if (System.currentTimeMillis() - time <= 2000) {
                    return;
                }
                if(page==1){
                    page=2;
                    return;
                }
                else if(page==2){
                    // The story screen replaces this intro, and its fire press leads on to the
                    // menu.
                    this.mainScreen.setScreen(new HistoryScreen(mainScreen));
                    return;
                }
            }

            protected void downArrowPressed() {
                // Scrolling applies only to the text page; the title page ignores up and down.
                if (page == 1) {
                    text.down();
                }
            }

            protected void upArrowPressed() {
                if (page == 1) {
                    text.up();
                }
            }
        };
        ms.setScreen(screen);

    }

    public void pause() {
    }

    public void destroy(boolean b) {
    }

    public void constructorMainApp() {
        super.constructorMainApp();
    }
    }
