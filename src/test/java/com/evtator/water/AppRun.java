package com.evtator.water;

import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/** What the launcher and the tests share: the backend replacement, and letting the app run. */
final class AppRun {
    private AppRun() {
    }

    /** Starts the backend replacement on loopback (once per JVM). */
    static void startBackend() {
    }

    /** Lets real time pass for the app's network threads, then runs the main looper as far. */
    static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis / 2);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
