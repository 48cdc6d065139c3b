/*
 * Checks how the game reacts to the host. A display size other than 240 by 320, or a host pause,
 * sets interrupt 2 and sends the child screen back to the menu, and a pause also turns the sound
 * off. Restoring the size or resuming sets interrupt 0.
 */
package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class HostTest {

    /**
     * Two up presses from where the menu opens select About, which gives a child screen over the
     * menu.
     */
    static MenuScreen aboutOverTheMenu() throws Exception {
        MenuScreen menu = Phone.menu();
        Phone.press(Screen.UP_ARROW);
        Phone.press(Screen.UP_ARROW);
        Phone.press(Screen.FIRE);
        assertTrue(Phone.screen() instanceof AboutDorrarix);
        return menu;
    }

    /**
     * Changes the emulated display size, tells the display as the emulator would, then waits until
     * the events this caused have been handled.
     */
    static void resize(int width, int height) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        Phone.display().sizeChanged();
        Phone.flush(Phone.display().getDisplay());
    }

    @Test
    public void aWrongSizePausesAndSendsAChildScreenBack() throws Exception {
        MenuScreen menu = aboutOverTheMenu();
        MainScreen ms = menu.getMainScreen();
        resize(320, 240);
        assertEquals(2, ms.getInterrupt());
        assertSame(menu, ms.getScreen());
        resize(240, 320);
        assertEquals(0, ms.getInterrupt());
    }

    @Test
    public void aHostPauseTurnsSoundOffAndAResumeStepsBack() throws Exception {
        MenuScreen menu = aboutOverTheMenu();
        MainScreen ms = menu.getMainScreen();
        ms.getSoundTools().setSoundOn();
        MIDletAccess host = MIDletBridge.getMIDletAccess();
        host.pauseApp();
        assertFalse(ms.getSoundTools().isSound());
        assertEquals(2, ms.getInterrupt());
        host.startApp();
        assertEquals(0, ms.getInterrupt());
        assertSame(menu, ms.getScreen());
    }

    @Test
    public void aPauseOrDestroyBeforeTheCanvasIsBuiltIsHarmless() throws Exception {
        // A fresh Midlet whose startApp was never called must take a pause and a destroy without
        // throwing.
        Phone.start();
        Midlet midlet = new Midlet();
        midlet.pauseApp();
        midlet.destroyApp(true);
    }
}
