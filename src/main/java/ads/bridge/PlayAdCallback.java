/*
 * Turns an ad result code into the web page's playADCallback call, with the from and type values
 * given at construction.
 */
package ads.bridge;

import android.app.Activity;

import ads.core.AdEventListener;

/**
 * Callback bridge that forwards ad completion state back to the web layer.
 */
public class PlayAdCallback implements AdEventListener {
    public final WebAdBridge webBridge;
    public final String from;
    public final String type;

    public PlayAdCallback(WebAdBridge webBridge, String from, String type) {
        this.webBridge = webBridge;
        this.from = from;
        this.type = type;
    }

    @Override
    public void onResult(int resultCode) {
        boolean success = (resultCode == 1);
        Activity activity = webBridge.activity;
        // Without an Activity the result is dropped. The JavaScript call is posted to the UI
        // thread because WebView methods must run there.
        if (activity != null) {
            activity.runOnUiThread(() -> webBridge.sendPlayAdCallback(success, from, type));
        }
    }
}
