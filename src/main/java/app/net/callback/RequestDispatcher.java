/*
 * Lazily created, process-wide holder of the OkHttp client and the executor platform. It posts
 * failure notices to the listener on the platform's default callback executor.
 */
package app.net.callback;

import app.net.ResponseCallback;
import app.net.thread.ExecutorPlatform;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class RequestDispatcher {
    public volatile static RequestDispatcher instance;
    public ExecutorPlatform executor;
    public OkHttpClient client;

    public RequestDispatcher(OkHttpClient httpClient) {
        if (httpClient != null) {
            this.client = httpClient;
        } else {
            this.client = new OkHttpClient();
        }
        ExecutorPlatform platform = ExecutorPlatform.PLATFORM;
        platform.getClass().toString();
        executor = platform;
    }

    /**
     * Uses double-checked locking on the volatile instance, so only the first call's client is
     * used and later arguments are ignored. A null client on that first call creates a default
     * OkHttpClient.
     */
    public static RequestDispatcher getInstance(OkHttpClient client) {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher(client);
                }
            }
        }
        return instance;
    }

    public static RequestDispatcher getInstance() {
        return getInstance(null);
    }

    public void notifyFailure(final Call call, final Exception exception,
            final ResponseCallback listener, final int requestId) {
        // A null listener means nobody is waiting, so nothing is posted.
        if (listener == null) return;
        executor.defaultCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(call, exception, requestId);
            }
        });
    }
}
