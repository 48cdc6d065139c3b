/*
 * Lets the player switch game sound on or off. The constructor preselects an option from the
 * stored "SOUND" value in the main screen's Recorder. Up and down flip the option, and fire
 * applies it to the sound player and writes "true" or "false" back before returning. Every exit
 * goes through back, which switches sound off after leaving.
 */
package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import javax.microedition.lcdui.Font;

/**
 * Setting for the Sound on/Off
 */
public class SettingScreen extends ChildScreen {

    private SettingMenu menu;
    private Select select;
    private TextSprite titleSprite;
    private FunPlayer funPlayer;
    private FunSprite bgSprite;

    /**
     * Wraps within 0 to 3 on arrow presses; the On/Off choice itself does not depend on it.
     */
    int selectindex = 0;

    /**
     * @param parentScreen previous screen
     * @param mainScreen
     * @param x
     * @param y
     * @param verticleSpacing
     * @param bgSprite background
     */
    public SettingScreen(Screen parentScreen, MainScreen mainScreen, int x, int y, int verticleSpacing, FunSprite bgSprite) {
        super(parentScreen, mainScreen);
        try {
            menu = new SettingMenu();
            // SettingMenu draws its options 10 pixels left of its x, so here they start at x + 15,
            // spaced by verticleSpacing.
            menu.setX(x + 25);
            menu.setY(y + verticleSpacing);
            menu.setvPadding(verticleSpacing);
            String sound = getMainScreen().getRecorder().get("SOUND");
            // Only the exact string "true" selects On; a missing key (null) or any other value
            // selects Off.
            if (sound != null && sound.equals("true")) {
                menu.setSelectedOption(SettingMenu.ON);
            } else {
                menu.setSelectedOption(SettingMenu.OFF);
            }
           titleSprite = new TextSprite("Setting", x, y - 10, 150);
            titleSprite.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
            super.setBackPng("/back.png");
           this.bgSprite = bgSprite;

            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void init(FunPainter funPainter) {

        funPainter.add(bgSprite);
       funPainter.add(menu);
       funPainter.add(titleSprite);
    }

    public void downArrowPressed() {
        // With just two options, up and down both simply toggle between On and Off.
        selectindex--;
        if (selectindex < 0) {
            selectindex = 3;
        }
        if (menu.getSelectedOption() == SettingMenu.OFF) {
            menu.setSelectedOption(SettingMenu.ON);
        } else {
            menu.setSelectedOption(SettingMenu.OFF);
        }
    }

    public void upArrowPressed() {
        selectindex++;
        if (selectindex > 3) {
            selectindex = 0;
        }
        if (menu.getSelectedOption() == SettingMenu.OFF) {
            menu.setSelectedOption(SettingMenu.ON);
        } else {
            menu.setSelectedOption(SettingMenu.OFF);
        }
    }

    public void firePressed() {
        // The player is fetched on each press rather than kept from construction.
        funPlayer = getMainScreen().getSoundTools();
        switch (menu.getSelectedOption()) {
            case SettingMenu.ON:
                funPlayer.setSoundOn();
                // Recorder.add creates the "SOUND" record the first time and overwrites it after
                // that.
                getMainScreen().getRecorder().add("SOUND", "true");
                break;
            case SettingMenu.OFF:
                funPlayer.setSoundOff();
                getMainScreen().getRecorder().add("SOUND", "false");
                break;
        }
        back();
    }

    public TextSprite getTitleSprite() {
        return titleSprite;
    }

    public void setTitleSprite(TextSprite titleSprite) {
        this.titleSprite = titleSprite;
    }

    public void keyPressed(int keyCode) {
        // Keys other than the right arrow are ignored here.
        switch (keyCode) {
            // The right arrow leaves without saving the selection.
            case RIGHT_ARROW:
                back();
                break;
        }
    }

    public void back() {
        // Returns to the parent, then switches sound off, which also happens after fire.
        super.back();
        getMainScreen().getSoundTools().setSoundOff();
    }
}
