package app.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Pairs a WebView with a WebSettings object as two plain public fields.
 */
public final class WebViewBundle {
    public WebView webView;
    public WebSettings settings;
}
