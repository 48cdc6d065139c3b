/*
 * Shows a titled text panel with an optional icon under it, used for the about page and, through
 * the two static factories, for instruction pages. The constructor builds a bold title sprite 30
 * pixels above the body text sprite. paint draws both sprites directly and then works out where
 * the icon goes from their sizes. The right key returns to the parent screen and switches sound
 * off.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutDorrarix extends ChildScreen {

    private String info;
    private int x;
    private int y;
    private TextSprite txtSprite;
    private TextSprite titleSprite;
    private FunSprite bgSprite;
    boolean showIcon;

    /**
     *
     * @param info ,x,y
     */
    public AboutDorrarix(Screen parentScreen, MainScreen mainScreen, int x, int y, String info, String title, boolean showIcon) {
        super(parentScreen, mainScreen);
        this.x = x;
        this.y = y;
        this.info = info;
        this.showIcon = showIcon;
        // The body width leaves equal margins on both sides, e.g. a 240-wide screen with x = 30
        // gives 180.
        txtSprite = new TextSprite(info, x, y, getMainScreen().getWidth() - (x * 2));
        titleSprite = new TextSprite(title, x, y - 30, 150);
        titleSprite.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        this.getTxtSprite().setLineWidth(230);
        this.getTxtSprite().setNoOfLines(10);
        txtSprite.setColor(0xFFDD0E06);

        this.titleSprite.setAlign(Graphics.LEFT);
        this.setBackPng("/back.png");
        init();
    }

    /**
     * Adds nothing to the painter, because paint draws the title, body and icon itself.
     */
    public void init(FunPainter funPainter) {
    }

    public AboutDorrarix(Screen parentScreen, MainScreen mainScreen, int x, int y) {
        this(parentScreen, mainScreen, x, y, "Example Games,\nSachhiCricket_240x320\nv1.0.0\nThis product is the copy right\nof Example Games Pvt. Ltd.\nSample Street,\nSample City-000000\nSAMPLELAND\nPhone:000-00000000", "About", true);
    }

    public static AboutDorrarix getInstructionScreen(Screen parentScreen, MainScreen mainScreen, int x, int y, String instruction) {
        // Moves the panel 30 pixels right of the given x and titles it "Instruction".
        return new AboutDorrarix(parentScreen, mainScreen, x + 30, y, instruction, "Instruction", true);
    }

    public static AboutDorrarix getInstructionScreen1(Screen parentScreen, MainScreen mainScreen, int x, int y, String instruction1) {
        // Same 30-pixel right shift, but also raised 20 pixels and titled "About_us".
        return new AboutDorrarix(parentScreen, mainScreen, x + 30, y - 20, instruction1, "About_us", true);
    }

    public TextSprite getTxtSprite() {
        return txtSprite;
    }

    public void setTxtSprite(TextSprite txtSprite) {
        this.txtSprite = txtSprite;
    }

    public TextSprite getTitleSprite() {
        return titleSprite;
    }

    public void setTitleSprite(TextSprite titleSprite) {
        this.titleSprite = titleSprite;
    }

    public void paint(Graphics g) {
        // pos tracks the bottom of the drawn content so the icon lands below it. E.g. y = 60 with
        // a title adds 35, and 10 lines at spacing 15 add 150, giving 245.
        int pos = y;

        super.paint(g);

        if (titleSprite != null) {
            titleSprite.paint(g);
            pos += 35;
        }
        if (txtSprite != null) {
            txtSprite.paint(g);
            pos += txtSprite.getSize() * txtSprite.getLineSpacing();
        }
        if (showIcon) {
            Image image = null;

            try {
                // The icon image is loaded again on every paint call.
                image = Image.createImage("/com/dorrarix/midp/games/screen/funfillicon.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Centres the icon horizontally, e.g. screen 240 and image 60 gives 90. It is drawn 20
            // pixels above pos.
            int startIndex = getMainScreen().getWidth() / 2 - (image.getWidth() / 2);
            g.drawImage(image, startIndex, pos - 20, 0);
        }
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Leaves the screen first, then switches off the player's sound.
     */
    public void rightPressed() {
        this.back();
        getMainScreen().getSoundTools().setSoundOff();
    }
}
