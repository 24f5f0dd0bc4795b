/*
 * Loads the icon image of every spin item through the shared Universal Image Loader, with this
 * object listening to each request. Each result is stored on the item whose icon URI matches, and
 * a bundled asset bitmap stands in when a load fails or is cancelled. Once no item lacks a bitmap,
 * the callback receives the item list. Each call to load replaces the items and callback that
 * later results are matched against.
 */
package ui.spin;

import android.graphics.Bitmap;
import android.view.View;

import app.update.AppUtils;

import com.evtator.common.base.BaseApp;
import com.evtator.common.widget.spinview.SpinItem;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SpinImageLoader implements ImageLoadingListener {
    public List<SpinItem> items;
    public LoadCallback callback;

    public void load(List<SpinItem> list, LoadCallback callback) {
        this.callback = callback;
        // A new list is made, but it holds the caller's SpinItem objects, so setting bitmaps
        // changes the caller's items too.
        items = new ArrayList<>();
        items.addAll(list);
        ImageLoader imageLoader = ImageLoader.getInstance();
        for (SpinItem spinItem : list) {
            imageLoader.loadImage(spinItem.getIcon(), this);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        onBitmapLoaded(imageUri, AppUtils.loadAssetBitmap(BaseApp.getContext(), "spin/rd_default.data"));
    }

    public final void onBitmapLoaded(String imageUri, Bitmap bitmap) {
        for (SpinItem spinItem : items) {
            // Only the first item whose icon equals the URI is updated, so a later item with the
            // same icon URI is not filled by this call.
            if (imageUri.equals(spinItem.getIcon())) {
                spinItem.setBitmap(bitmap);
                break;
            }
        }
        // Items that already held a bitmap before load count as loaded, so onLoaded can fire on
        // the first result, and again on any later one.
        boolean allLoaded = true;
        for (SpinItem spinItem : items) {
            if (spinItem.getBitmap() == null) {
                allLoaded = false;
                break;
            }
        }
        if (allLoaded && callback != null) {
            callback.onLoaded(items);
        }
    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure stores the bundled default so the item still counts as loaded and the batch can
        // complete.
        onBitmapLoaded(imageUri, AppUtils.loadAssetBitmap(BaseApp.getContext(), "spin/rd_default.data"));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        onBitmapLoaded(imageUri, bitmap);
    }

    /**
     * Receives the full item list once every item has a bitmap.
     */
    public interface LoadCallback {
        void onLoaded(List<SpinItem> items);
    }
}
