package lib.app.common.base.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.evtator.common.base.BaseApp;

import app.web.WebViewListener;

/**
 * A download started by a page is handed to the system, which opens the link in a browser.
 */
public class WebDownloadListener implements DownloadListener {
    public final WebViewListener listener;

    public WebDownloadListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApp.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
