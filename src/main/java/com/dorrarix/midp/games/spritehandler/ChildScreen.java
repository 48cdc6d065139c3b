/*
 * A screen shown on top of a parent screen: open pauses the parent and makes this the main
 * screen's current screen, and back stops this screen, hands the main screen back to the parent
 * and releases the parent. Painting adds an optional image in the corner.
 */
package com.dorrarix.midp.games.spritehandler;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ChildScreen extends Screen {

    Screen parentScreen;

    private String backPng;

    protected ChildScreen(Screen parent, MainScreen mainScreen) {
        super(mainScreen);
        parentScreen = parent;
    }

    public void paint(Graphics g) {
        super.paint(g);
        try {
            if (backPng != null) {
                Image image = Image.createImage(backPng);
                // Using the canvas width and height with BOTTOM|RIGHT puts the image's
                // bottom-right corner on the screen's bottom-right corner. The image is reloaded
                // from the resource on each paint.
                g.drawImage(image, mainScreen.getWidth(),
                        mainScreen.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void back() {
        this.stop();
        getMainScreen().setScreen(parentScreen);
        parentScreen.release();
    }

    public void open() {
        parentScreen.pause();
        getMainScreen().setScreen(this);
    }

    public String getBackPng() {
        return backPng;
    }

    public void setBackPng(String backPng) {
        this.backPng = backPng;
    }
}
