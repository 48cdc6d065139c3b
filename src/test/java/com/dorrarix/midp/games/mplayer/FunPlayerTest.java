/*
 * Checks the music player through a player built from three sound files, so only indexes 0 to 2
 * are known. The tests cover how the sequence is filtered, how each state moves the position on
 * setCurrent, and how the playback thread treats the position across a stop and a new start.
 */
package com.dorrarix.midp.games.mplayer;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Phone;

public class FunPlayerTest {

    /**
     * The three files are registered in order as indexes 0, 1 and 2, so 3 and 7 in the next test
     * are unknown.
     */
    static FunPlayer player() throws Exception {
        FunPlayer player = new FunPlayer(false);
        player.setSoundFile("/Background  rhythm.mid");
        player.setSoundFile("/Background melody.mid");
        player.setSoundFile("/OUT .mid");
        return player;
    }

    @Test
    public void setSequenceDropsUnknownIndexes() throws Exception {
        FunPlayer player = player();
        // The unknown 3 and 7 are removed, the order of the rest is kept, and the position starts
        // at the first entry.
        player.setSequence(new int[]{2, 3, 0, 7});
        assertArrayEquals(new int[]{2, 0}, player.getSequence());
        assertEquals(0, player.getCurrent());
    }

    @Test
    public void statesMoveTheSequencePosition() throws Exception {
        FunPlayer player = player();
        player.setSequence(new int[]{0, 1, 2});
        // As the assertions trace it, LOOP moves to the entry after the given one and wraps from
        // the last to the first, CURRENT_LOOP stays on the given entry, and ONCE also moves on,
        // going from 2 back to 0.
        player.setState(player.LOOP);
        player.setCurrent(0);
        assertEquals(1, player.getCurrent());
        player.setCurrent(2);
        assertEquals(0, player.getCurrent());
        player.setState(player.CURRENT_LOOP);
        player.setCurrent(2);
        assertEquals(2, player.getCurrent());
        player.setState(player.ONCE);
        player.setCurrent(1);
        assertEquals(2, player.getCurrent());
        player.setCurrent(2);
        assertEquals(0, player.getCurrent());
    }

    @Test
    public void thePlaybackThreadKeepsWhatSetCurrentLoadedAndEndsOnStop() throws Exception {
        final FunPlayer player = player();
        player.setSequence(new int[]{0, 1, 2});
        player.setSoundOn();
        player.start();
        Phone.await(() -> player.getCurrent() == 1);
        Thread.sleep(1000); // the thread has loaded that position and waits
        player.setCurrent(0);
        Thread.sleep(200);
        // While the thread waits on an entry it has already loaded, a setCurrent does not move the
        // position away from 1.
        assertEquals(1, player.getCurrent());
        player.stop();
        Thread.sleep(200);
        player.start(); // a new thread, which loads the next position
        // The new thread goes on from 1 to 2, so stop kept the position.
        Phone.await(() -> player.getCurrent() == 2);
        assertEquals(2, player.getCurrent());
    }
}
