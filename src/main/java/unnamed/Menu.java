/*
 * A menu drawn as a painter layer. A seven-entry list is drawn as the main menu, with the selected
 * entry in red and a cursor sprite beside it. Any other length is drawn under "Overs" and "Sound"
 * headings, with no cursor. nextItem and prevItem wrap the selection around both ends of whichever
 * list is set.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class Menu implements LayerSprite {

    /**
     * The order here sets the indices that MenuScreen.firePressed switches on: 0 New through 6
     * Exit.
     */
    String menuList[] = {"New", "Continue", "Setting", "HighScore", "Help", "About", "Exit"};
    int selectedIndex = 0;
    int x = 70;
    int y = 40;
    int vSpace = 20;
    Select select;
    int sound;

    Menu() {
        try {
            // The cursor sheet is cut into 24x25 frames; if loading fails, the stack trace is
            // printed and select stays null.
            select = new Select(this, Image.createImage("/select_1.png"), 24, 25);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    Menu(String menuList[], int sound, int selectedIndex) {
        // The no-argument constructor runs first, so the cursor sprite is loaded before the list,
        // selection and sound are replaced.
        this();
        this.menuList = menuList;
        this.selectedIndex = selectedIndex;
        this.sound=sound;

    }

    public void paint(Graphics g) {
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // The layout depends only on the list length, so any seven-entry list is drawn as the main
        // menu.
        if (menuList.length == 7) {
            for (int i = 0; i < menuList.length; i++) {
                if (i == selectedIndex) {
                    g.setColor(0xDD0E06);
                    // Entries are vSpace=20 px apart, so index 3 is drawn at y=100.
                    g.drawString(menuList[i], x, y + vSpace * i, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x15acc2);
                    g.drawString(menuList[i], x, y + vSpace * i, Graphics.TOP | Graphics.LEFT);
                }
                // The cursor goes at x=40 on the selected row, 30 px left of the entry text at
                // x=70.
                select.setPosition(40, y + vSpace * selectedIndex);
                select.paint(g);
            }
        } else {
            g.drawString("Overs", 40, 25, 0);
            // With y=40, the "Sound" heading is drawn at y=70, and anchor 0 places it by its
            // top-left corner.
            g.drawString("Sound", 40, y+30, 0);
            for (int i = 0; i < menuList.length; i++) {
                if (i == selectedIndex) {
                    g.setColor(0xDD0E06);
                    g.drawString(menuList[i], x, y + vSpace * i, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setColor(0x15acc2);
                    g.drawString(menuList[i], x, y + vSpace * i, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }

    /**
     * With seven entries, moving on from index 6 returns to 0.
     */
    void nextItem() {
        selectedIndex++;
        if (selectedIndex == menuList.length) {
            selectedIndex = 0;
        }
    }

    /**
     * Moving back from 0 goes to the last index, menuList.length - 1.
     */
    void prevItem() {
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = menuList.length - 1;
        }
    }

    /**
     * @return the selectedIndex
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @param selectedIndex the selectedIndex to set
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * @return the menuList
     */
    public String[] getMenuList() {
        return menuList;
    }

    /**
     * @param menuList the menuList to set
     */
    public void setMenuList(String[] menuList) {
        this.menuList = menuList;
    }

    /**
     * Cursor sprite that also serves as a layer; it keeps a reference to the menu that created it.
     */
    static class Select extends Sprite implements LayerSprite {

        private final Menu menu;

        public Select(Menu menu, Image image, int frameWidth, int frameHeight) {
            super(image, frameWidth, frameHeight);
            this.menu=menu; 
            
        }
    }
}
