/*
 * Implements BundleCallback so that each result code and its Bundle are passed on as they arrive
 * to AnalyticsLogger.logEvent.
 */
package ads.bridge;

import android.os.Bundle;

import ad.util.registry.BundleCallback;

import app.util.AnalyticsLogger;

/**
 * Forwards bundle callbacks to {@link AnalyticsLogger}.
 */
public class AdResultForwarder implements BundleCallback {

    @Override
    public void onResult(int code, Bundle data) {
        AnalyticsLogger.logEvent(code, data);
    }
}
