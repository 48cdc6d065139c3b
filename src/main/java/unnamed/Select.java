/*
 * Draws a vertical text menu with one selected row and moves that selection up or down, wrapping
 * at either end. Rows start at (60, 60) and are spaced vSpace pixels apart. The selected row is
 * drawn in a different colour from the rest. The owning screen reads getSelectedIndex to act on
 * the choice.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class Select implements LayerSprite {
	String[] menuList = { "5 Overs", "10 Overs"};

	int selectedIndex = 0;
	int x = 60;
	int y = 60;
	int vSpace = 20;

	
	public void paint(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_BOLD, Font.SIZE_LARGE));
		for (int i = 0; i < menuList.length; i++) {
			if (i == selectedIndex) {
				g.setColor(221, 14, 6);
				g.drawString(menuList[i], x, y + vSpace * i, Graphics.TOP
						| Graphics.LEFT);
			} else {
				g.setColor(21, 172, 194);
				g.drawString(menuList[i], x, y + vSpace * i, Graphics.TOP
						| Graphics.LEFT);
			}
		}
	}

	/**
	 * Wraps to the first item past the end; with two items, index 1 goes to 0.
	 */
	void nextItem() {
		selectedIndex++;
		if (selectedIndex == menuList.length)
			selectedIndex = 0;
	}

	void prevItem() {
		selectedIndex--;
		if (selectedIndex < 0)
			selectedIndex = menuList.length - 1;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * No range check is made; paint only highlights an index that matches a row.
	 */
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
