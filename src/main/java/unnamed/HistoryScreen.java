/*
 * Shows a fixed story page and then opens the main menu. Painting draws the base screen first,
 * then the word-wrapped story, a large centred title and a "Skip" label. A fire press replaces
 * this screen with a new MenuScreen. The two private helpers do the wrapping: split cuts text at a
 * separator, and wrap lays out the pieces line by line against the screen width.
 */
package unnamed;

import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HistoryScreen extends Screen {

    AboutDorrarix abf;
    private String msg = "Master Blaster Sachin Tendulkar Legend in his own rights got aquanted to the game of cricket in the bylanes of Mumbai. Typically called as Gally cricket Acmeplay Studios brings you a test and sample of the same in Sachhi Cricket.Padup yourselfs and enjoy.";
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    public HistoryScreen(MainScreen ms) {
        super(ms);
        init();
    }

    protected void init(FunPainter painter) {
    }

    /**
     * A new MenuScreen is built on each press, so menu state from any earlier MenuScreen is not
     * carried over.
     */
    protected void firePressed() {
        mainScreen.setScreen(new MenuScreen(mainScreen));
    }

    public void keyRepeated(int keycode) {
    }

    public void paint(Graphics g) {
        super.paint(g);
        history(g);

    }

    public void history(Graphics g) {
        g.setColor(0xDD0E06);
        // The height that wrap returns is not used here; the title and label are placed at fixed
        // positions instead.
        wrap(msg, 10, 50, font, g);
        g.setColor(0xDD0E06);
        // The title centres on the screen width.
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.drawString("Sachhi Cricket", getMainScreen().getWidth() / 2, 10, Graphics.HCENTER | Graphics.TOP);
        // The label sits 5 px above the bottom edge.
        g.drawString("Skip", 5, getMainScreen().getHeight() - 5, Graphics.LEFT | Graphics.BOTTOM);
    }

    /**
     * Each piece keeps its trailing separator: "a b c" split on " " gives "a ", "b ", "c", and an
     * empty string gives an empty array.
     */
    private String[] split(String str, String seperator) {
        Vector words = new Vector();

        while (str.length() != 0) {

            String word = "";
            if (str.indexOf(seperator) != -1) {
                // The cut is taken one character past the match, which covers the whole separator
                // only because the separators passed here are single characters.
                word = str.substring(0, (str.indexOf(seperator) + 1));

                str = str.substring(str.indexOf(seperator) + 1);
            } else {
                word = str;

                str = "";
            }
            words.addElement(word);
        }

        String strWords[] = new String[words.size()];
        int i = 0;

        for (Enumeration enu = words.elements(); enu.hasMoreElements();) {
            strWords[i++] = (String) enu.nextElement();
        }

        return strWords;
    }

    /**
     * Draws str from (x, y), breaking first at "\n" and then between words, and returns the height
     * used: the number of lines drawn times the font height.
     */
    private int wrap(String str, int x, int y, Font font, Graphics g) {
        String lines[] = split(str, "\n");

        int align = Graphics.TOP | Graphics.LEFT;


        int size = 0;
        g.setFont(font);

        for (int i = 0; i < lines.length; i++) {
            String words[] = split(lines[i], " ");
            StringBuffer line = new StringBuffer();
            for (int j = 0; j < words.length; j++) {

                int stringWidth = font.stringWidth(line.toString() + words[j]);

                // The usable width is the screen width minus three times x; for x=10 on a 240 px
                // screen, a line breaks once it would exceed 210 px.
                if (getMainScreen().getWidth() - (x * 3) < stringWidth) {
                    g.drawString(line.toString(), x, y + size * font.getHeight(), align);
                    line.setLength(0);
                    size++;
                }
                // The word goes on the fresh line after a break, so a break never drops a word.
                line.append(words[j]);
            }
            // The last, partly filled line of each paragraph is drawn here and is counted in the
            // returned height.
            g.drawString(line.toString(), x, y + size * font.getHeight(), align);
            size++;
        }
        return size * font.getHeight();

    }
}
