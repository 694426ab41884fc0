/*
 * Prepares native library loading for tests, and polls a condition while running the main looper.
 * Results that other threads post are delivered through the main looper. Tests call setUp before
 * building any activity.
 */
package com.norvarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.soloader.SoLoader;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part under Robolectric: SoLoader in test mode for Fresco, and a wait for the local server's replies. */
public final class Host {
    private Host() {
    }

    public static void setUp() {
        SoLoader.setInTestMode();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's thread); false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(0, condition);
    }

    /** As waitFor, moving the main looper's clock on by stepMs each round, so timers and animations run too. */
    public static boolean waitFor(long stepMs, BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so a large stepMs does not shorten the
        // 10 s wait.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // With stepMs 0 only tasks already due run. With 200 the looper clock moves on 200 ms
            // each round, so 10 s of real waiting can cover much more looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (condition.getAsBoolean()) return true;
            try {
                // The pause gives other threads time to post their replies before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
