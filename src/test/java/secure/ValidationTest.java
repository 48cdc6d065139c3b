/*
 * Checks the activation gate on a fresh store: isValid returns false, sends an SMS request, shows
 * the Validation screen, stores an ACTIVATION record and ends the MIDlet so that the emulator's
 * launcher is current. A second check against that stored record throws instead of passing.
 */
package secure;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.spritehandler.MainScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.midlet.MIDletStateChangeException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import unnamed.Phone;

public class ValidationTest {

    @Test
    public void anUnactivatedGameAsksBySmsAndStopsOnTheRefusal() throws Exception {
        final MainScreen ms = Phone.start();
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Outgoing messages show up on standard output, so capturing it reveals what was sent; the
        // finally restores the stream even when an assertion fails.
        System.setOut(new PrintStream(sms, true));
        try {
            assertFalse(Validation.isValid(ms, "15550123", "5000"));
            assertTrue(ms.getScreen() instanceof Validation);
            Phone.await(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        } finally {
            System.setOut(out);
        }
        assertTrue(sms.toString().contains("SMS sms://15550123: DORRARIX 1388 "));
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        assertNotNull(ms.getRecorder().get("ACTIVATION"));
        try {
            Validation.isValid(ms, "15550123", "5000"); // the stored refusal is no activation
            fail();
        } catch (MIDletStateChangeException expected) {
        }
    }
}
