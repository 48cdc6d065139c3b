/*
 * Checks that the record store keeps key-value pairs after a close and reopen: add returns the
 * value it replaced or null, remove returns the removed value or null, and a removed key is still
 * absent after reopening.
 */
package com.dorrarix.midp.games.record;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Phone;

public class RecorderTest {

    @Test
    public void pairsSurviveAReopen() throws Exception {
        Phone.start();
        Recorder recorder = new Recorder("pairs");
        assertNull(recorder.add("name1", "Ann;40"));
        assertEquals("Ann;40", recorder.add("name1", "Bob;50"));
        recorder.add("SOUND", "true");
        assertEquals("true", recorder.remove("SOUND"));
        assertNull(recorder.remove("SOUND"));
        recorder.close();
        Recorder again = new Recorder("pairs");
        assertEquals("Bob;50", again.get("name1"));
        assertFalse(again.containsKey("SOUND"));
        assertNull(again.get("SOUND"));
    }
}
