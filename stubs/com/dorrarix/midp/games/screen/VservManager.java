package com.dorrarix.midp.games.screen;

import java.util.Hashtable;

import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Stand-in for the ad SDK's VservManager: it shows no ad. showAtStart hands on to the MIDlet's
 * startApp again, and showAtEnd lets the host close the MIDlet.
 */
public class VservManager {

    private FunMidlet midlet;

    public VservManager(FunMidlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() throws MIDletStateChangeException {
        midlet.startApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
