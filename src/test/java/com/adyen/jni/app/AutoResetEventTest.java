/*
 * One set() lets a single timed waitOne return true; the event then resets itself, so the next
 * wait times out with false.
 */
package com.adyen.jni.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoResetEventTest {

    @Test(timeout = 5000)
    public void aTimedWaitTellsASetFromATimeout() throws Exception {
        AutoResetEvent event = new AutoResetEvent(false);
        event.set();
        assertTrue(event.waitOne(100));
        assertFalse(event.waitOne(100));
    }
}
