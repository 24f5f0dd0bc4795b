/*
 * Tracks foreground and background transitions by counting started activities across the app, and
 * reports them as analytics events. When the count goes from 0 to 1, it marks the App active and
 * logs event 10001: type 1 on first start, or type 2 on a return, when the time away is added to
 * backTimeAll. When the count falls back to 0, it records the leave time and logs event 10002 with
 * the foreground duration. register must be given an App.ForegroundListener.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evtator.water.main.App;

public class AppLifecycleTracker {

    /**
     * Marker type that the callbacks cast to App.ForegroundListener to reach the App and the
     * firstStart flag.
     */
    public interface AppStateListener {

    }

    public AppStateListener listener;

    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

        // Number of activities started and not yet stopped. Events fire only on the changes
        // between 0 and 1.
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                if (listener != null) {
                    App.ForegroundListener stateListener = (App.ForegroundListener) listener;
                    stateListener.app.isActive = true;
                    Bundle bundle = new Bundle();
                    // Shared single-element array, flipped on the first entry to the foreground so
                    // that later entries report type 2.
                    boolean[] firstStart = stateListener.firstStart;
                    // 1: 首次启动, 2: 从后台返回
                    if (firstStart[0]) {
                        firstStart[0] = false;
                        bundle.putString("type", "1");
                    } else {
                        bundle.putString("type", "2");
                        long backDuration = System.currentTimeMillis() - stateListener.app.toBackTime;
                        App app = stateListener.app;
                        app.backTimeAll = app.backTimeAll + backDuration;
                        stateListener.app.toBackTime = 0L;
                    }
                    AnalyticsLogger.logEvent(10001, bundle);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                if (listener != null) {
                    App.ForegroundListener stateListener = (App.ForegroundListener) listener;
                    stateListener.app.isActive = false;
                    stateListener.app.toBackTime = System.currentTimeMillis();
                    Bundle bundle = new Bundle();
                    // Seconds spent in the foreground since toStartTime. For example, toStartTime
                    // 0, now 100000 ms and backTimeAll 40000 ms give (100000 - 0 - 40000) / 1000 =
                    // 60.
                    bundle.putInt("duration",
                            (int) ((System.currentTimeMillis() - stateListener.app.toStartTime
                                    - stateListener.app.getBackTimeAll()) / 1000L));
                    AnalyticsLogger.logEvent(10002, bundle);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void register(Application application, AppStateListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
