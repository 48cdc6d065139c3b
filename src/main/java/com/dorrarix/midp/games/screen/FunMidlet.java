package com.dorrarix.midp.games.screen;

import com.dorrarix.midp.games.controller.GetterSetter;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.MainScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Base MIDlet for the games; subclasses implement start, pause and destroy
 */
public abstract class FunMidlet extends MIDlet {

    private MainScreen gameCanvas;
    private Display display;
    /**
     * Static, so it is shared by every instance. isStartInstanceRunning makes only the first
     * startApp show the start screen, and later calls go to startMainApp.
     */
    static Hashtable configHashTable;
    static boolean isStartInstanceRunning = false;

    /**
     * Encodes a string with the change function
     */
    private static byte[] encode(String data) {
        return change(data.getBytes());
    }

    /**
     * Reverses the byte order and inverts every byte
     */
    private static byte[] change(byte[] data) {
        byte[] res = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            res[res.length - 1 - i] = (byte) (~data[i]);
        }
        return res;
    }

    /**
     * De-encoding the data
     */
    private static String decode(byte[] data) {
        return new String(change(data));
    }

    /**
     * Builds a key from the runtime class name and passes it encoded to GetterSetter.get. The
     * decoded answer must start with "fun" and end with "FunMidlet1008", otherwise the application
     * exits.
     */
    private void confirm() {
        String licKey = "dorrarix//" + getClass().getName() + "//com.dorrarix.midp.games.screen.FunMidlet//FunMidlet1008";
        licKey = decode(GetterSetter.get(encode(licKey)));
        if (licKey == null || !licKey.startsWith("fun") || !licKey.endsWith("FunMidlet1008")) {
            System.exit(1);
        }
    }

    /**
     * Start Main Apps
     *
     * @throws MIDletStateChangeException
     */
    public void startMainApp() throws MIDletStateChangeException {
        // The first call builds the MainScreen, lets the subclass fill it in start, then starts
        // and shows it. Later calls release the canvas and step back one child screen.
        if (gameCanvas == null) {
            gameCanvas = new MainScreen(this);
            start(gameCanvas);
            gameCanvas.start();
            display = Display.getDisplay(this);
            display.setCurrent(gameCanvas);
        } else {
            gameCanvas.release();
            if (gameCanvas.getScreen() instanceof ChildScreen) {
                gameCanvas.getScreen().back();
            }
        }
    }

    /**
     * pause midlet
     */
    public void pauseApp() {
        // Before startMainApp has created the canvas there is nothing to pause. Sound is switched
        // off before the subclass pause runs.
        if (gameCanvas != null) {
            gameCanvas.pause();
            getMainScreen().getSoundTools().setSoundOff();
        }
        pause();
    }

    /**
     * Destroy midlet
     *
     * @param unconditional
     */
    public void destroyApp(boolean unconditional) {
        // The canvas, once created, is stopped only when getInterrupt() returns 0; destroy runs in
        // every case.
        if (gameCanvas != null && gameCanvas.getInterrupt() == 0) {
            gameCanvas.stop();
        }
        destroy(unconditional);
    }

    /**
     * to set Main Screen
     *
     * @param mainScreen
     */
    public void setMainScreen(MainScreen mainScreen) {
        this.gameCanvas = mainScreen;
    }

    /**
     * To get Main Screen
     *
     * @return MainScreen
     */
    public MainScreen getMainScreen() {
        return gameCanvas;
    }

    /**
     * Needs to be implemented to start the MidLet
     *
     * @param mainScreen
     */
    public abstract void start(MainScreen mainScreen);

    /**
     * Needs to be implemented to pause the MidLet
     */
    public abstract void pause();

    /**
     * Needs to be implemented to destroy the MidLet
     *
     * @param unconditional
     */
    public abstract void destroy(boolean unconditional);

    public void constructorMainApp() {
    }

    protected void startApp() throws MIDletStateChangeException {
        // On the first call only the start screen is configured and shown; startMainApp is not
        // called on this branch.
        if (isStartInstanceRunning) {
            startMainApp();
        } else {
            isStartInstanceRunning = true;
            configHashTable = new Hashtable();
            configHashTable.put("showAt", "both");
            configHashTable.put("viewMandatoryMessage", "Data Connection Unavailable");
            configHashTable.put("fetchDataMessage", "Fetching Data");
            configHashTable.put("appId_start", "YOUR_APP_ID");
            configHashTable.put("viewMandatoryRetryLabel", "Retry");
            configHashTable.put("viewMandatory_start", "true");
            new VservManager(this, configHashTable).showAtStart();
        }
    }
}
