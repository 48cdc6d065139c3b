/*
 * A full-screen canvas that hosts a background screen and a current screen, paints both on each
 * repaint, and forwards key releases and repeats to the current screen. A separate thread calls
 * repaint with a 20 ms sleep between calls until interrupt becomes 1. pause and release only
 * change that field, and sizeChanged also switches it when the display size stops or starts
 * matching the size from the application property. Construction opens the record store, sets
 * default entries and creates the sound player. stop saves state, destroys the midlet and shows
 * the end screen of the imported manager class.
 */
package com.dorrarix.midp.games.spritehandler;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.record.Recorder;
import com.dorrarix.midp.games.screen.FunMidlet;
import com.dorrarix.midp.games.screen.VservManager;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/**
 * 
 * @category User Interface
 * 
 * @see com.dorrarix.midp.games.spritehandler.Screen Screen class to work with this
 *          main screen
 * @see com.dorrarix.midp.games.spritehandler.ChildScreen this also works with child
 *          screen
 * 
 * 
 */
public class MainScreen extends Canvas implements Runnable, Animator {

    /**
     * The controlling interrupt<br>
     * 0 = start<br>
     * 1 = stop<br>
     * 2 = pause<br>
     */
    private volatile int interrupt;

    /** The current running Screen/Child Screen */
    private Screen screen;

    /** The acts as a background if provided */
    private Screen background;

    /** the management thread */
    private Thread thread;

    private FunMidlet midlet;

    /**
     * The recorder object for this MainScreen
     * 
     * @see Recorder
     * 
     */
    private Recorder recorder;

    private FunPlayer soundTools;

    public MainScreen(FunMidlet midlet) {
        this.midlet = midlet;
        // The property must be present in the form width,height, because paint and sizeChanged
        // compare it as text with getWidth() + "," + getHeight().
        this.originalDisplaySize = midlet
                .getAppProperty("Midlet-Original-Display-Size");
        this.setFullScreenMode(true);
        try {
            recorder = new Recorder(midlet);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        recorder.add("ID","");
        String sound = recorder.get("SOUND");
        // SOUND is set to true only when no value is stored yet.
        if (sound == null) {
            recorder.add("SOUND", "true");
        }
        try {
            soundTools = new FunPlayer(FunPlayer.ON);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void paint(Graphics g) {

        // The background and then the current screen are drawn only when the canvas size matches
        // the stored size, background first so the screen appears on top. Otherwise a message is
        // drawn in a random color on each frame.
        if (originalDisplaySize.equals(getWidth() + ","
                + getHeight())) {
            if (background != null)
                background.paint(g);
            if (screen != null)
                screen.paint(g);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE));
            // nextInt can return any int; setColor uses only its low 24 bits as RGB.
            g.setColor(RANDOM.nextInt());
            g.drawString("Best Viewed in Portrait mode", getWidth() / 2,getHeight() / 2,Graphics.HCENTER|Graphics.BASELINE);
        }
    }

    public void start() {
        // Each call makes a new thread, and interrupt is set to 0 before the thread starts so its
        // loop does not exit at once.
        thread = new Thread(this);
        setInterrupt(0);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        if (background != null)
            background.start();
        if (screen != null)
            screen.start();
        if (soundTools != null)
            soundTools.start();
    }

    public void stop() {
        recorder.add("SOUND", "true");
        // Setting 1 ends the loop in run after its current sleep. The record store is written
        // before it is closed.
        setInterrupt(1);
        soundTools.stop();
        recorder.close();
        midlet.destroyApp(true);
        // The static table is replaced on each stop and passed with the midlet to the manager,
        // whose showAtEnd runs after destroyApp.
        configHashTable = new Hashtable();
        configHashTable.put("appId_end", "YOUR_APP_ID");
        configHashTable.put("showAt", "both");
        configHashTable.put("viewMandatoryMessage", "Data Connection Unavailable");
        configHashTable.put("fetchDataMessage", "Fetching Data");
        configHashTable.put("viewMandatoryRetryLabel", "Retry");
        configHashTable.put("viewMandatory_end", "true");
        new VservManager(midlet, configHashTable).showAtEnd();
    }

    public void pause() {
        setInterrupt(2);
    }

    public void release() {
        setInterrupt(0);
    }

    public void setInterrupt(int interrupt) {
        this.interrupt = interrupt;
    }

    public void run() {
        // Only the value 1 ends the loop; a paused value of 2 keeps the repaints going.
        while (interrupt != 1) {
            repaint();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void keyRepeated(int keyCode) {
        if (screen != null)
            screen.keyRepeated(keyCode);
    }

    protected void keyReleased(int keyCode) {
        if (screen != null)
            screen.keyReleased(keyCode);
    }

    public void setBackgroundScreen(Screen screen) {
        this.background = screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public Screen getBackground() {
        return background;
    }

    public Screen getScreen() {
        return screen;
    }

    public int getInterrupt() {
        return interrupt;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    public void setRecorder(Recorder recorder) {
        this.recorder = recorder;
    }

    public FunPlayer getSoundTools() {
        return soundTools;
    }

    public FunMidlet getMidlet() {
        return midlet;
    }

    protected void hideNotify() {
        // When the canvas is hidden the midlet is paused and reports that it is paused. showNotify
        // asks to resume.
        midlet.pauseApp();
        midlet.notifyPaused();
    }

    protected void showNotify() {
        midlet.resumeRequest();
    }

    public static final Random RANDOM = new Random();
    private String originalDisplaySize;

    static Hashtable configHashTable;

    protected void sizeChanged(int w, int h) {
        // When the size returns to the stored size, a paused canvas (interrupt 2) is released.
        // When it moves away from that size, a running canvas is paused and an open child screen
        // is closed with back, which returns to its parent.
        boolean sizeMatch = originalDisplaySize.equals(getWidth() + ","
                + getHeight());
        if (getInterrupt() == 2 && sizeMatch) {
            release();
        } else if (getInterrupt() == 0 && !sizeMatch) {
            pause();
            if (screen != null && screen instanceof ChildScreen) {
                screen.back();
            }
        }
        repaint();
    }
}
