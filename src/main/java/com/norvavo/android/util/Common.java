package com.norvavo.android.util;

import java.util.concurrent.CountDownLatch;

/**
 * Contains methods that are used frequently throughout this library
 */
public final class Common {

    /**
     * Disallow instantiating or subclassing.
     */
    private Common() {
    }

    /**
     * Picks the first non-null object from the input array.
     *
     * @param <T>     Pick's generic type.
     * @param objects Objects to pick from.
     * @return The first non-null element in the input array, null if none.
     */
    public static <T> T pick(T... objects) {
        // Returns at the first non-null, so earlier arguments take priority: pick(null, "a", "b")
        // yields "a". An empty argument list yields null.
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] != null) {
                return objects[i];
            }
        }
        return null;
    }

    /**
     * Fetches current timestamp. Time in seconds with fractional power
     *
     * @return the current timestamp
     */
    public static double getCurrentTimestamp() {
        // Dividing by 1000.0 keeps the milliseconds as a fraction, so 1500 ms gives 1.5.
        return java.lang.System.currentTimeMillis() / 1000.0;
    }

    /**
     * Blocks the current thread until the latch reaches zero.
     *
     * @param latch The latch to wait on.
     */
    public static void waitOnLatch(CountDownLatch latch) {
        if (latch == null) {
            throw new IllegalArgumentException("Countdown latch must not be null");
        }
        // Interrupts are caught and the wait resumes, so this returns only once the count reaches
        // zero. The thread's interrupt status is not restored.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                // Keep waiting
            }
        }
    }
}
