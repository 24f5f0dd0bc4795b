package com.evtator.water;

import android.provider.Settings;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the launcher and the tests share: the backend replacement, and letting the app run. */
final class AppRun {
    private AppRun() {
    }

    /** Starts the backend replacement on loopback, and gives the device the id a phone has. */
    static void startBackend() throws Exception {
        backend.BackendServer.start(backend.BackendServer.DEFAULT_PORT);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
    }

    /** Lets real time pass for the app's network threads, then runs the main looper as far. */
    static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis / 2);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
