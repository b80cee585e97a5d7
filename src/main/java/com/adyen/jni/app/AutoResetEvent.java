/*
 * Binary signal that hands one event from a callback thread to one waiting thread. set raises a
 * flag and wakes a waiter, and each waitOne consumes the flag. A set that comes before the wait is
 * not lost, and several sets before one wait count as one.
 */
package com.adyen.jni.app;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AutoResetEvent {

    private volatile boolean signaled;
    private ReentrantLock lock;
    private Condition condition;

    public AutoResetEvent(boolean initialState) {
        signaled = initialState;
        lock = new ReentrantLock();
        condition = lock.newCondition();
    }

/*
* This function will sleep till set is called
 */

    public boolean waitOne(long miliSecond) throws InterruptedException {
        // Waits up to the given milliseconds and returns whether the event was signaled; the flag
        // is cleared either way, and a zero or negative wait only checks it.
        boolean returned = false;
        lock.lock();
        try {
            long nanos = TimeUnit.MILLISECONDS.toNanos(miliSecond);
            while (!signaled && nanos > 0) {
                nanos = condition.awaitNanos(nanos);
            }
            returned = signaled;
            this.signaled = false;


        } finally {
            lock.unlock();
        }
        return returned;
    }

    public void waitOne() throws InterruptedException {
        lock.lock();
        try {
            while (!signaled) {
                condition.await();
            }
            this.signaled = false;
        } finally {
            lock.unlock();
        }
    }

/*This function will wake the Waiting Thread
 */

    public void set() {
        lock.lock();
        try {

            // Signalling before raising the flag is harmless: the waiter cannot recheck until this
            // method releases the lock.
            condition.signal();

            this.signaled = true;
        } finally {
            lock.unlock();
        }
    }

    public void reset() {
        lock.lock();
        try {
            this.signaled = false;
        } finally {
            lock.unlock();
        }
    }
}
