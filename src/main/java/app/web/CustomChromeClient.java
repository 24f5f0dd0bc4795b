/*
 * Adapts WebView chrome events to a WebViewListener: page titles are forwarded, full-screen custom
 * views are reported on show and hide from Lollipop on, and a poster bitmap is supplied when the
 * platform has none. The callback from onShowCustomView is kept so onHideCustomView can tell the
 * WebView the view is gone, so show must come before hide.
 */
package app.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alderio.common.R;
import com.evtator.common.base.BaseApp;

public class CustomChromeClient extends WebChromeClient {
    public CustomViewCallback customViewCallback;
    final public WebViewListener listener;

    /**
     * The container argument is not stored; only the listener is kept, and it may be null.
     */
    public CustomChromeClient(WebViewBundle container, WebViewListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        if (super.getDefaultVideoPoster() == null) {

            Bitmap bitmap = null;
            try {
                Drawable drawable = ContextCompat.getDrawable(BaseApp.getContext(),R.drawable.ic_default_video_poster);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Below Lollipop the drawable is wrapped and mutated so changes to it do not
                    // touch the shared resource instance.
                    drawable = DrawableCompat.wrap(drawable).mutate();
                }
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                // Renders the drawable at its intrinsic size; a drawable with no intrinsic size,
                // or a missing one, throws here and is caught, leaving bitmap null.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the launcher icon when drawing failed.
            if (bitmap == null)
                bitmap = BitmapFactory.decodeResource(BaseApp.getContext().getResources(),
                        R.mipmap.ic_launcher);

            return bitmap;
        }

        return super.getDefaultVideoPoster();
    }

    @Override
    public void onHideCustomView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (listener != null)
                listener.onCustomViewShown(null);
            // Relies on customViewCallback having been set by an earlier onShowCustomView.
            customViewCallback.onCustomViewHidden();
            super.onHideCustomView();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null)
            listener.onPageTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (listener != null)
                listener.onCustomViewShown(view);
            // Kept so onHideCustomView can report the view as hidden.
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }
    }
}
