package com.dorrarix.midp.games.spritehandler;

/**
 * Life cycle of anything that runs: screens, the main screen and animated layers.
 */
public interface Animator {

    public void start();

    public void stop();

    public void pause();

    public void release();
}
