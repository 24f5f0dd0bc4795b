package com.evtator.water;

import android.provider.Settings;
import app.core.service.AppInfoProvider;
import app.core.service.AppSettings;
import app.core.service.ServiceLocator;
import app.net.api.config.ApiUrls;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the launcher and the tests share: the backend replacement, and letting the app run. */
final class AppRun {
    private AppRun() {
    }

    /**
     * Starts the backend replacement on a free loopback port (its own for each JVM, so runs side
     * by side never answer each other), points the app's settings at it, and gives the device the
     * id a phone has.
     */
    static void startBackend() throws Exception {
        int port = backend.BackendServer.start(0);
        ((AppSettings) ServiceLocator.get(AppInfoProvider.class)).settings.setProperty("baseUrl", "http://127.0.0.1:" + port + "/water");
        ApiUrls.init();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
    }

    /** Lets real time pass for the app's network threads, then runs the main looper as far. */
    static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis / 2);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
