/*
 * Image-loading listener that applies a loaded bitmap as the wheel's pointer. If loading fails or
 * is cancelled, it uses a bundled pointer bitmap instead. The wheel is read from the shared
 * SpinController at each callback, so a null wheel means nothing is applied.
 */
package ui.spin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.update.AppUtils;

import com.alderio.common.R;
import com.evtator.common.base.BaseApp;
import com.evtator.common.widget.spinview.WheelSurfView;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PointerImgLoader implements ImageLoadingListener {
    public final SpinController holder;

    public PointerImgLoader(SpinController spinController) {
        holder = spinController;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fallback is one of several bundled pointer mipmaps, chosen by
        // AppUtils.pickLocalizedValue with the app context; it is decoded before the wheel check,
        // even when no wheel will receive it.
        Bitmap fallbackBitmap = BitmapFactory.decodeResource(BaseApp.getContext().getResources(), AppUtils.pickLocalizedValue(BaseApp.getContext(), R.mipmap.ic_spin, R.mipmap.ic_spin, R.mipmap.lang_es_ic_spin, R.mipmap.ic_spin, R.mipmap.lang_hi_ic_spin, R.mipmap.lang_in_ic_spin, R.mipmap.ic_spin));
        // The wheel is read at callback time, not construction time, so it reflects whatever the
        // controller holds when loading ends.
        WheelSurfView wheelSurfView = holder.wheel;
        if (wheelSurfView != null) {
            wheelSurfView.setPointerImg(fallbackBitmap);
            return;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancellation uses the same fallback as failure, so the wheel still gets a pointer image.
        Bitmap fallbackBitmap = BitmapFactory.decodeResource(BaseApp.getContext().getResources(), AppUtils.pickLocalizedValue(BaseApp.getContext(), R.mipmap.ic_spin, R.mipmap.ic_spin, R.mipmap.lang_es_ic_spin, R.mipmap.ic_spin, R.mipmap.lang_hi_ic_spin, R.mipmap.lang_in_ic_spin, R.mipmap.ic_spin));
        WheelSurfView wheelSurfView = holder.wheel;
        if (wheelSurfView != null) {
            wheelSurfView.setPointerImg(fallbackBitmap);
            return;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The bitmap from the loader is applied as is; with no wheel on the controller it is
        // dropped.
        WheelSurfView wheelSurfView = holder.wheel;
        if (wheelSurfView != null) {
            wheelSurfView.setPointerImg(bitmap);
            return;
        }
    }
}
