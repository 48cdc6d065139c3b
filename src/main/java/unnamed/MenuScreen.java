/*
 * The main menu screen. The constructor turns sound off, builds the menu background, the Menu and
 * a Scorer over the main screen's recorder, and init(FunPainter) adds the background and the menu
 * to the painter. Up and down move the selection and skip "HighScore" while no score is saved.
 * Fire opens the screen for the selected entry and turns sound back on only when the recorder's
 * "SOUND" value is "true". start switches sound off again, so the menu itself plays silently.
 */
package unnamed;

import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.screen.SettingScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

public class MenuScreen extends Screen {

    Menu menu;
    FunSprite menuSprite;
    Score score;
    Scorer scorer;
    private Menu backMenu;
    /**
     * Over-count choices; over starts at FIVE_OVER and is passed to each new GameScreen.
     */
    static final int FIVE_OVER = 0;
    static final int TEN_OVER = 1;
    private int over = FIVE_OVER;
    static final int on = 2;
    static final int off = 3;
    private int sound=on;

public MenuScreen(MainScreen ms) {
        super(ms);
        getMainScreen().getSoundTools().setSoundOff();
        menuSprite=new FunSprite("/menu.png",35,16,205,288, new byte[]{0});
        menu=new Menu();
        scorer=new Scorer(ms.getRecorder());
        setSelectPng("/select_1.png");
        init();
    }



    protected void init(FunPainter p) {
        p.add(menuSprite);
        p.add(menu);
    }

    public void back() {
        // Only a two-entry menu takes the other path: it stores the selection as the over count
        // and, when backMenu is set, swaps that menu in as the painter layer in place of the
        // current one.
        if (menu.menuList.length != 2) {
            super.back();
        } else {
            if (backMenu != null) {
                over = menu.selectedIndex;
                super.getPainter().remove(menu);
                super.getPainter().add(backMenu);
            }
        }
    }

    protected void downArrowPressed() {
        menu.nextItem();
        // skip "HighScore" while no score has been saved
        if (menu.getSelectedIndex() == 3) {
            // A missing "name1" key, or a value starting with "****", counts as no saved score.
            if (!mainScreen.getRecorder().containsKey("name1") || mainScreen.getRecorder().get("name1").startsWith("****")) {
                // Only one extra step is taken, so moving down from Setting (2) lands on Help (4).
                menu.nextItem();
            }
        }
    }

    protected void upArrowPressed() {
        menu.prevItem();
        // skip "HighScore" while no score has been saved
        if (menu.getSelectedIndex() == 3) {
            if (!mainScreen.getRecorder().containsKey("name1") || mainScreen.getRecorder().get("name1").startsWith("****")) {
                // Likewise, moving up from Help (4) lands on Setting (2).
                menu.prevItem();
            }
        }
    }

    public void keyRepeated(int keycode) {
    }

    protected void firePressed() {
        // The setting is read once per press; a null value or anything other than exactly "true"
        // leaves sound off.
        String sound=getMainScreen().getRecorder().get("SOUND");
        switch (menu.getSelectedIndex()) {
            case 1: // Continue
                // Continue does nothing unless a game screen is held in GameScreen.gameScreen; the
                // game is shown first and then released.
                if (GameScreen.gameScreen != null) {
                    getMainScreen().setScreen(GameScreen.gameScreen);
                    GameScreen.gameScreen.release();
                    if(sound!=null && sound.equals("true"))getMainScreen().getSoundTools().setSoundOn();
                }
                break;
            case 0: // New
                // Inside case 0 the selected index is always 0, so over is always FIVE_OVER here.
                over = menu.selectedIndex;
                getMainScreen().setScreen(new GameScreen(this, mainScreen,scorer,over));
                if(sound!=null && sound.equals("true"))getMainScreen().getSoundTools().setSoundOn();
                break;
            case 2: // Setting
                getMainScreen().setScreen(new SettingScreen(this, mainScreen,85,48,20,menuSprite));
                if(sound!=null && sound.equals("true"))getMainScreen().getSoundTools().setSoundOn();
                break;

            case 5: // About
                // The anonymous subclass only supplies an empty keyRepeated.
                getMainScreen().setScreen(new AboutDorrarix(this, mainScreen, 20, 40) {
                    public void keyRepeated(int i) {
                    }
                });
                if(sound!=null && sound.equals("true"))getMainScreen().getSoundTools().setSoundOn();
                break;

            case 4: // Help
                getMainScreen().setScreen(
                        new AboutDorrarix(this, mainScreen, 10,
                        50, 
                        "Use Num_2 or Up key for " +
                        "a \"Straight\" drive " +
                        "Use  Num_4 or Left key for " +
                        "an \"ON\" drive " +
                        "Use  Num_6 or Right key for " +
                        "an \"OFF\" drive. " +
                        "The time at your hand for this is 90 sec in each stage.",
                        "Help :",false));
                if(sound!=null && sound.equals("true"))getMainScreen().getSoundTools().setSoundOn();
                break;

            case 6: // Exit
                // This calls this class's back(), which passes to the base back() because the main
                // menu has seven entries.
                back();
                break;
            case 3: // HighScore
                getMainScreen().setScreen(new Score(this, mainScreen,scorer));
                if(sound!=null && sound.equals("true"))getMainScreen().getSoundTools().setSoundOn();
                break;

        }
    }

    public void start() {
        super.start();
        getMainScreen().getSoundTools().setSoundOff();
    }

  
}
