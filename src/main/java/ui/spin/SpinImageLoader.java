package ui.spin;

import android.graphics.Bitmap;
import android.view.View;

import app.update.AppUtils;

import com.evtator.common.base.BaseApp;
import com.evtator.common.widget.spinview.SpinItem;
import com.nostra13.universalimageloader.core.assist.FailReason;

import e.r.a.b.d_2;
import e.r.a.b.q.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every item's icon and reports the list once each item holds a bitmap, using a bundled
 * default for icons that fail.
 */
public class SpinImageLoader implements a_2 {
    public List<SpinItem> items;
    public LoadCallback callback;

    /**
     * An empty list issues no requests, so the callback never fires.
     */
    public void load(List<SpinItem> list, LoadCallback callback) {
        this.callback = callback;
        d_2 imageLoader = d_2.a();
        for (SpinItem spinItem : list) {
            imageLoader.a(spinItem.getIcon(), this);
        }
        items = new ArrayList<>();
        items.addAll(list);
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void b(String s, View view) {
        onBitmapLoaded(s, AppUtils.loadAssetBitmap(BaseApp.getContext(), "spin/rd_default.data"));
    }

    /**
     * Only the first item whose icon equals the key gets the bitmap.
     */
    public final void onBitmapLoaded(String str, Bitmap bitmap) {
        for (SpinItem spinItem : items) {
            if (str.equals(spinItem.getIcon())) {
                spinItem.setBitmap(bitmap);
                break;
            }
        }
        boolean allLoaded = true;
        for (SpinItem spinItem : items) {
            if (spinItem.getBitmap() == null) {
                allLoaded = false;
                break;
            }
        }
        // Fires after any update that leaves every item with a bitmap, so a late callback can
        // report the list again.
        if (allLoaded && callback != null) {
            callback.onLoaded(items);
        }
    }


    @Override
    public void a(String s, View view, FailReason failReason) {
        onBitmapLoaded(s, AppUtils.loadAssetBitmap(BaseApp.getContext(), "spin/rd_default.data"));
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        onBitmapLoaded(s, bitmap);
    }

    public interface LoadCallback {
        void onLoaded(List<SpinItem> items);
    }
}
