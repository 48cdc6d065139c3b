package unnamed;

import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Assert;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs the MIDlet in MicroEmulator without a window and presses its keys.
 */
public class Phone {

    /** Starts the MIDlet as the host does and waits until the game canvas is shown */
    public static MainScreen start() throws Exception {
        if (current() instanceof MainScreen) { // ends the repaint loop of an earlier start
            ((MainScreen) current()).setInterrupt(1);
            Thread.sleep(50);
        }
        Headless.main(new String[]{"--resizableDevice", "240", "320", "--rms", "memory",
            "--appclassloader", "system", "--propertiesjad", "game.jad", "unnamed.Midlet"});
        await(() -> current() instanceof MainScreen);
        return (MainScreen) current();
    }

    /** Starts the MIDlet and goes through the splash, the two title pages and the story */
    public static MenuScreen menu() throws Exception {
        start();
        Thread.sleep(2100);
        press(Screen.KEY_NUM5);
        press(Screen.KEY_NUM5);
        press(Screen.FIRE);
        return (MenuScreen) screen();
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return MIDletBridge.getMIDletAccess() == null || display() == null ? null : display().getCurrent();
    }

    public static Screen screen() {
        return ((MainScreen) current()).getScreen();
    }

    /** Waits up to 5 s for the condition */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
        }
    }

    /** Paints the screen as the host would, then the right soft key must lead back to the parent */
    public static void paintAndGoBack(Screen screen, Screen parent) throws Exception {
        screen.paint(Image.createImage(240, 320).getGraphics());
        press(Screen.RIGHT);
        Assert.assertSame(parent, screen());
    }

    /** A key as a player presses it: down, then up */
    public static void press(int key) {
        DisplayAccess display = display();
        display.keyPressed(key);
        display.keyReleased(key);
        if (flush(display.getDisplay())) {
            flush(display.getDisplay()); // and what the key's handler asked of the host
        }
    }

    /** Waits until the host has handled the events before this call */
    public static boolean flush(Display display) {
        final boolean[] done = new boolean[1];
        synchronized (done) {
            display.callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done[0] = true;
                        done.notify();
                    }
                }
            });
            try {
                done.wait(2000);
            } catch (InterruptedException e) {
            }
            return done[0];
        }
    }
}
