/*
 * Passes each ad action to an optional wrapped listener first. It then reports the outcome to the
 * web page through WebAdBridge on the UI thread.
 */
package ads.bridge;

import android.app.Activity;

import ads.launcher.AdActionListener;

/**
 * Variant that accepts a wrapped {@link AdActionListener}.
 */
public class DelegatingPlayCallback implements AdActionListener {
    public final WebAdBridge webBridge;
    public final AdActionListener delegate;
    public final String from;
    public final String type;

    public DelegatingPlayCallback(WebAdBridge webBridge, AdActionListener delegate, String from, String type) {
        this.webBridge = webBridge;
        this.delegate = delegate;
        this.from = from;
        this.type = type;
    }

    @Override
    public void onAdAction(int action) {
        if (delegate != null) {
            delegate.onAdAction(action);
        }
        // Only action 1 counts as success, which sendPlayAdCallback turns into code 200; any other
        // action gives 100.
        boolean success = (action == 1);
        Activity activity = webBridge.activity;
        if (activity != null) {
            activity.runOnUiThread(() -> webBridge.sendPlayAdCallback(success, from, type));
        }
    }
}
