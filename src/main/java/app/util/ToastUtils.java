package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alderio.common.R;
import com.evtator.common.base.BaseApp;

import app.device.DeviceUtils;
import lib.toast.CustomToast;
import lib.toast.ToastCallback;
import lib.toast.ToastCallbackHolder;

/**
 * The static last text and time make repeat suppression apply across all callers and contexts.
 */
public class ToastUtils {
    public static CharSequence lastText;
    public static long lastShownTime;

    public static void showLongToast(CharSequence text){
        showToast(BaseApp.getContext(),text,false);
    }

    public static void showShortToast(CharSequence text){
        showToast(BaseApp.getContext(),text,true);
    }

    public static void showToast(Context context, CharSequence text, boolean isShortDuration) {
        if (text == null) {
            return;
        }

        // 防止重复弹出相同内容
        if (!TextUtils.isEmpty(lastText) && lastText.equals(text) && (System.currentTimeMillis() - lastShownTime < 2400)) {
            return;
        }

        final View toastContainer = LayoutInflater.from(context).inflate(R.layout.toast, null, false);
        toastContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        TextView textView = (TextView) toastContainer.findViewById(R.id.toast_content);
        textView.setText(text);

        CustomToast toast = CustomToast.makeText(BaseApp.getContext(), text, Toast.LENGTH_SHORT);
        int margin = DeviceUtils.dpToPx(100);
        // 100 dp above the bottom edge.
        toast.baseToast.setGravity(Gravity.BOTTOM, 0, margin);
        toast.setView(toastContainer);
        // Replaces the LENGTH_SHORT passed to makeText.
        toast.baseToast.setDuration(isShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        ToastCallback callback = new ToastCallback() {

        };
        final Context context1 = toast.getView().getContext();
        // The callback is attached only when the view's context is a ToastCallbackHolder.
        if (context1 instanceof ToastCallbackHolder) {
            ((ToastCallbackHolder) context1).callback = callback;
        }
        toast.baseToast.show();

        // Recorded only after show returns, so a toast that throws does not suppress the next try.
        lastText = text;
        lastShownTime = System.currentTimeMillis();
    }
}
