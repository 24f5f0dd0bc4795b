/*
 * Callbacks from the custom WebView and chrome clients, all with empty defaults, so a subclass
 * overrides only the events it needs.
 */
package app.web;

import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

public class WebViewListener {

    public void onPageTitle(WebView webView, String title) {
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onPageError(WebView webView, WebResourceRequest request, WebResourceError error) {
    }

    public void onPageHttpError(WebView webView, WebResourceRequest request, WebResourceResponse error) {
    }

    /**
     * Receives the full-screen view when one is shown and null when it is hidden.
     */
    public void onCustomViewShown(View view) {
    }

    public boolean shouldOverrideRequest(WebView webView, WebResourceRequest request) {
        // False means the WebView handles the request itself.
        return false;
    }

}
