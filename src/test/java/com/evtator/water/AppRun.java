package com.evtator.water;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import app.core.service.AppInfoProvider;
import app.core.service.AppSettings;
import app.core.service.ServiceLocator;
import app.net.api.config.ApiUrls;
import app.net.useragent.UserAgent;
import app.util.FastClickGuard;
import app.util.UserSession;
import butterknife.internal.DebouncingOnClickListener;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the launcher and the tests share: the backend replacement, and letting the app run. */
final class AppRun {
    private AppRun() {
    }

    /**
     * Starts the backend replacement on a free loopback port (its own for each JVM, so runs side
     * by side never answer each other), points the app's settings at it, and makes the device a
     * fresh install: a new device id (so a new member), and nothing of an earlier test kept in
     * the app's static memory.
     */
    static void startBackend() throws Exception {
        int port = backend.BackendServer.start(0);
        ((AppSettings) ServiceLocator.get(AppInfoProvider.class)).settings.setProperty("baseUrl", "http://127.0.0.1:" + port + "/water");
        ApiUrls.init();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        UserAgent.headerCache = null;
        UserSession.clearSession();
        FastClickGuard.lastShortActionTime = 0;
        // ButterKnife takes taps again after a post that the end of an earlier test may have dropped
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        // and a new EventBus, as a new process has: an earlier test's activities, never destroyed,
        // neither hear this test's events nor log it out on their own late 401 answers
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Lets real time pass for the app's network threads, then runs the main looper as far. */
    static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis / 2);
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Each view with that id under v, in drawing order. */
    static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found);
        }
    }
}
