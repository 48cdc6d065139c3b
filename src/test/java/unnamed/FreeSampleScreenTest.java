/*
 * Drives the free sample screen that opens at the end of a game: multi-tap text entry, sending
 * that text by SMS with the fire key, and the two entries that ask the platform to open a web
 * address or to place a call. After each of these the MIDlet has ended and the emulator's launcher
 * is current.
 */
package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.spritehandler.Screen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class FreeSampleScreenTest {

    /** Opens the screen as the end of a game does */
    static FreeSampleScreen open() throws Exception {
        return new FreeSampleScreen(Phone.menu().getMainScreen());
    }

    /**
     * Sends with the fire key while standard output is captured, where outgoing messages appear,
     * and checks that the MIDlet has ended before returning what was printed.
     */
    static String sent() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            Phone.press(Screen.FIRE);
        } finally {
            System.setOut(out);
        }
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        return sms.toString();
    }

    @Test
    public void multiTapTextIsSentBySms() throws Exception {
        // Two taps of 4, then a 600 ms pause that closes the letter, so the next three taps of 4
        // start a new one; 0 then adds a space and 2 a further letter.
        open();
        Phone.press('4');
        Phone.press('4');
        Thread.sleep(600);
        Phone.press('4');
        Phone.press('4');
        Phone.press('4');
        Phone.press('0');
        Phone.press('2');
        Phone.press(Screen.LEFT); // deletes the "a"
        assertTrue(sent().contains("SMS sms://15550199: ACMEPLAY Hi \n"));
    }

    @Test
    public void sendWithNoTextStillSends() throws Exception {
        open();
        assertTrue(sent().contains("SMS sms://15550199: ACMEPLAY \n"));
    }

    @Test
    public void openAndCallReachThePlatform() throws Exception {
        // The emulator reports platform requests to Message listeners, so each web or call request
        // arrives as one message text; this single listener collects both.
        final Vector messages = new Vector();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        open();
        // Down then fire picks the web entry; once the MIDlet has ended, the screen is opened
        // again and up then fire picks the call entry.
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.FIRE);
        Phone.await(() -> messages.size() == 1);
        assertTrue((String) messages.elementAt(0), ((String) messages.elementAt(0)).endsWith("http://www.acmeplay.example"));
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        open();
        Phone.press(Screen.UP_ARROW);
        Phone.press(Screen.FIRE);
        Phone.await(() -> messages.size() == 2);
        assertTrue(((String) messages.elementAt(1)).endsWith("tel:+15550100"));
    }
}
