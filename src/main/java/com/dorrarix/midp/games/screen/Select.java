/*
 * Draws an "Overs :" label and a vertical list of option strings, with the selected entry in red
 * and the rest in blue. The caller moves the highlight through setSelectedIndex.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the list of overs to choose from
 */
class Select implements LayerSprite {

    /**
     * The constructor overwrites these defaults except vSpace, which stays 30.
     */
    String[] menuList = {"5 over", "10 over"};
    int selectedIndex = 0;
    int x = 60;
    int y = 60;
    int vSpace = 30;

    public void paint(Graphics g) {
        g.setColor(21, 172, 194);
        // The label uses whatever font g already had, because the large font is set only
        // afterwards.
        g.drawString("Overs :", 50, 140, 0);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        for (int i = 0; i < menuList.length; i++) {
            if (i == selectedIndex) {
                g.setColor(221, 14, 6);
                // Entry i is drawn vSpace * i below y, e.g. y = 60 puts entry 1 at 90. An index
                // outside the list highlights nothing.
                g.drawString(menuList[i], x, y + (vSpace * i), Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(21, 172, 194);
                g.drawString(menuList[i], x, y + (vSpace * i), Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public Select(int x, int y, String menuList[], int selectedIndex) {
        this.menuList = menuList;
        this.x = x;
        this.y = y;
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String[] getMenuList() {
        return menuList;
    }

    public void setMenuList(String[] menuList) {
        this.menuList = menuList;
    }
}
