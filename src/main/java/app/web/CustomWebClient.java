/*
 * Routes WebView navigation and error events to an optional WebViewListener. Load errors and HTTP
 * errors are forwarded; when a page finishes, automatic image loading is switched back on if it
 * was off, but only when a listener is set. Link clicks on the request-based path open mail links
 * in a chooser and otherwise defer to the listener, while the string-based path loads the URL in
 * the same WebView. Several overrides only call the base class.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.alderio.common.R;

public class CustomWebClient extends WebViewClient {
    public final WebViewBundle container;
    public final WebViewListener listener;

    public CustomWebClient(WebViewBundle container, WebViewListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            if(view!=null){
                // A page loaded with images off gets them turned on once it finishes, so images
                // may appear after the text.
                if(!view.getSettings().getLoadsImagesAutomatically())
                    view.getSettings().setLoadsImagesAutomatically(true);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Marked for API 23 because WebResourceError is read from that level; the listener callback
     * carries the same annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (listener != null) {
            listener.onPageError(webView, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse error) {
        super.onReceivedHttpError(webView, request, error);
        if (listener != null) {
            listener.onPageHttpError(webView, request, error);
        }
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError error) {
        // Only the base handler runs, which cancels the load on a certificate error.
        super.onReceivedSslError(webView, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // With a listener the URL is loaded directly in this WebView and the event is consumed;
        // without one the base class decides.
        if (listener != null) {
            webView.loadUrl(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

        String url = request.getUrl().toString();
        // mailto links open a mail chooser instead of loading in the page
        if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
            String mail = url.replace("mailto:", "");
            Context context = webView.getContext();
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            context.startActivity(Intent.createChooser(email, "Send mail"));
            return true;
        }
        if (listener != null) {
            // The listener's default returns false, letting the WebView load the request itself.
            return listener.shouldOverrideRequest(webView, request);
        } else {
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }


}
