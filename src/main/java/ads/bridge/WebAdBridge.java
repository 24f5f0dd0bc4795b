package ads.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import ads.banner.BannerAdView;

/**
 * Bridges ad results from the native layer to embedded web content via JavaScript.
 */
public class WebAdBridge {
    public BannerAdView bannerView;
    public Activity activity;
    public WebView webView;

    /**
     * Prepares the bridge with the active Activity and WebView so JavaScript callbacks can be executed.
     */
    public WebAdBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Invokes the JavaScript function {@code playADCallback} in the web view.<br/>
     * The generated JSON payload contains the following keys:
     * <ul>
     * <li>{@code code} – {@code 200} on success, {@code 100} otherwise.</li>
     * <li>{@code from} – the supplied {@code from} value.</li>
     * <li>{@code type} – the supplied {@code type} value.</li>
     * </ul>
     */
    public void sendPlayAdCallback(boolean reward, String from, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            // 200 means rewarded and 100 means not rewarded; the page tells results apart by this
            // field.
            jsonObject.put("code", reward ? 200 : 100);
            jsonObject.put("from", from);
            jsonObject.put("type", type);

            // Backslashes are escaped before quotes; the other order would double the backslash
            // added before each quote.
            String jsonString = jsonObject.toString();
            // Escape for use inside a single-quoted JavaScript string literal
            String escaped = jsonString.replace("\\", "\\\\").replace("'", "\\'");
            // Runs on the UI thread, since both callers post here with runOnUiThread.
            webView.loadUrl("javascript:playADCallback('" + escaped + "')");
        } catch (JSONException e) {
            // On a JSON error the page gets no callback at all.
            e.printStackTrace();
        }
    }
}
