/*
 * Image-loading listener that applies a loaded bitmap as the wheel's background. If loading fails
 * or is cancelled, it decodes the bundled ic_bg_spin mipmap instead. The wheel is read from the
 * shared SpinController at each callback, so a null wheel leaves the background unchanged.
 */
package ui.spin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alderio.common.R;
import com.evtator.common.base.BaseApp;
import com.evtator.common.widget.spinview.WheelSurfView;
import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class SpinBgLoader implements ImageLoadingListener {
    public final SpinController holder;

    public SpinBgLoader(SpinController spinController) {
        holder = spinController;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Decoded from app resources through BaseApp's context, before checking for a wheel.
        Bitmap fallbackBitmap = BitmapFactory.decodeResource(BaseApp.getContext().getResources(), R.mipmap.ic_bg_spin);
        WheelSurfView wheelSurfView = holder.wheel;
        if (wheelSurfView != null) {
            wheelSurfView.setSpinBg(fallbackBitmap);
            return;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancellation falls back the same way as failure, so a cancelled request still leaves the
        // wheel with a background.
        Bitmap fallbackBitmap = BitmapFactory.decodeResource(BaseApp.getContext().getResources(), R.mipmap.ic_bg_spin);
        WheelSurfView wheelSurfView = holder.wheel;
        if (wheelSurfView != null) {
            wheelSurfView.setSpinBg(fallbackBitmap);
            return;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A successful load replaces any background set earlier; it is skipped when the controller
        // has no wheel.
        WheelSurfView wheelSurfView = holder.wheel;
        if (wheelSurfView != null) {
            wheelSurfView.setSpinBg(bitmap);
            return;
        }
    }
}
