/*
 * Draws a "Sound :" label with the two options On and Off below it, and paints the selectedOption
 * entry in red. The ON and OFF constants are the indexes into menus, so a caller sets and reads
 * the choice through them. The class also holds a private byte transform with encode and decode
 * wrappers.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Sound On/Off menu
 */
public class SettingMenu implements LayerSprite {

    /**
     * ON and OFF index menus directly, so they must stay 0 and 1 to match the array order.
     */
    public static final int ON = 0;
    public static final int OFF = 1;
    String menus[];
    private int x;
    private int y;

    
    /**
     * Encodes a string with the change function
     */
    private static byte[] encode(String data) {
        // Takes the string's bytes in the platform default charset and passes them through change.
        return change(data.getBytes());
    }

    /**
     * Reverses the byte order and inverts every byte
     */
    private static byte[] change(byte[] data) {
        byte[] res = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The byte at i goes to the mirrored position, bit-inverted, so {1, 2} becomes {-3,
            // -2}. Applying change twice restores the input, which is how decode undoes encode.
            res[res.length - 1 - i] = (byte) (~data[i]);
        }
        return res;
    }

    /**
     * De-encoding the data 
     */
    private static String decode(byte[] data){
        return new String(change(data));
    }
    /**
     * Vertical gap between the On and Off lines, 40 unless the owner sets it.
     */
    private int vPadding = 40;
    private int selectedOption;

    public SettingMenu() {
        menus = new String[]{"On", "Off"};
    }

    public int getvPadding() {
        return vPadding;
    }

    public void setvPadding(int vPadding) {
        this.vPadding = vPadding;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void paint(Graphics g) {

        g.setColor(21, 172, 194);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // The label sits 60 pixels left of x and 5 above y.
        g.drawString("Sound :", x - 60, y - 5, Graphics.TOP | Graphics.LEFT);
        // The fixed bound of 2 matches the two entries set in the constructor.
        for (int i = 0; i < 2; i++) {
            if (selectedOption == i) {
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
                g.setColor(221, 14, 6);
                // E.g. x = 100, y = 80, vPadding = 40 puts On at (90, 110) and Off at (90, 150). A
                // selectedOption other than 0 or 1 leaves both blue.
                g.drawString(menus[i], x - 10, y + 30 + (vPadding * i), Graphics.TOP | Graphics.LEFT);
            } else {
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
                g.setColor(21, 172, 194);
                g.drawString(menus[i], x - 10, y + 30 + (vPadding * i), Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
