package app.web;

/**
 * Holds one WebViewBundle reference and has no behavior of its own.
 */
public final class WebContainer {
    public WebViewBundle webViewBundle;

}
