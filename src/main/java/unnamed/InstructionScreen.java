/*
 * Help screen opened from another screen that it can return to. It adds a back-arrow sprite to the
 * painter and, after the parent paint, draws a large bold "Help :" heading, then sets a medium
 * plain font and a red colour.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class InstructionScreen extends ChildScreen {

    /**
     * The 24x25 sprite at (214, 283) ends at (238, 308), near the bottom-right corner of a 240x320
     * screen.
     */
    FunSprite back = new FunSprite("/back.png", 214, 283, 24, 25, new byte[]{0});

    public InstructionScreen(Screen backScreen, MainScreen ms) {
        super(backScreen, ms);
        init();
    }

    protected void init(FunPainter painter) {
        painter.add(back);
    }

    public void keyRepeated(int keycode) {
    }

    public void paint(Graphics g) {
        super.paint(g);
        instruction(g);
    }

    public void instruction(Graphics g) {
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // In MIDP an anchor of 0 is treated as TOP | LEFT.
        g.drawString("Help :", 2, 20, 0);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
        g.setColor(0xDD0E06);
        
    }
}
