/*
 * Drives the game through an emulated phone with key presses, checking that start-up passes the
 * title pages to a seven-item menu with SOUND recorded as "true", and that choosing Exit ends the
 * game.
 */
package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class StartTest {

    @Test
    public void startsThroughTheAdStandInAndTheTitlePagesToTheMenu() throws Exception {
        MainScreen ms = Phone.start();
        Screen title = ms.getScreen();
        assertTrue(title instanceof BackGround);
        Phone.press(Screen.KEY_NUM5); // ignored during the 2 s pre-splash
        // Waits 100 ms past the pre-splash so the next press is handled.
        Thread.sleep(2100);
        Phone.press(Screen.KEY_NUM5); // thank-you text to the name image
        // Still the same screen object; only its content moved on.
        assertSame(title, Phone.screen());
        Phone.press(Screen.KEY_NUM5);
        assertTrue(Phone.screen() instanceof HistoryScreen);
        Phone.press(Screen.FIRE);
        MenuScreen menu = (MenuScreen) Phone.screen();
        assertEquals(7, menu.menu.menuList.length);
        assertEquals("true", ms.getRecorder().get("SOUND"));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        MainScreen ms = Phone.menu().getMainScreen();
        // Storing "false" first lets the later assertion prove that exiting writes "true" back.
        ms.getRecorder().add("SOUND", "false");
        Phone.press(Screen.UP_ARROW); // wraps from New to Exit
        Phone.press(Screen.FIRE);
        assertEquals("true", ms.getRecorder().get("SOUND"));
        // Once the game ends, the emulator's current MIDlet is its Launcher.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
