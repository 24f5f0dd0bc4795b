/*
 * Chooses where callbacks run. When the class loads, finding android.os.Build selects
 * AndroidPlatform, whose executor posts each task to the main looper. Otherwise the base class is
 * used, and it creates a new cached thread pool on every defaultCallbackExecutor call.
 */
package app.net.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorPlatform {
    public static final ExecutorPlatform PLATFORM;

    static {
        ExecutorPlatform platform;
        try {
            Class.forName("android.os.Build");
            platform = new AndroidPlatform();
        } catch (ClassNotFoundException e) {
            platform = new ExecutorPlatform();
        }
        PLATFORM = platform;
    }

    public Executor defaultCallbackExecutor() {
        return Executors.newCachedThreadPool();
    }

    public static class AndroidPlatform extends ExecutorPlatform {
        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        public static class MainThreadExecutor implements Executor {
            /**
             * The Handler is bound to the main looper, so each posted Runnable runs on the UI
             * thread.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                handler.post(r);
            }
        }
    }
}
