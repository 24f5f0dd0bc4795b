/*
 * Shows custom-layout toasts near the bottom of the screen and drops a repeat of the same text
 * within 2.4 seconds. The static lastText and lastShownTime are written after each toast shown and
 * read by the next call.
 */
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

import me.drakeet.support.toast.BadTokenListener;
import me.drakeet.support.toast.ToastCompat;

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

        // Built with the application context. Its text is replaced by the inflated view set below,
        // and its short duration is overridden by the setDuration call.
        ToastCompat toast = ToastCompat.makeText(BaseApp.getContext(), text, Toast.LENGTH_SHORT);
        // Places the toast 100 dp above the bottom edge.
        int margin = AppUtils.dpToPx(100);
        toast.getBaseToast().setGravity(Gravity.BOTTOM, 0, margin);
        toast.setView(toastContainer);
        toast.getBaseToast().setDuration(isShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        BadTokenListener callback = new BadTokenListener() {
            public void onBadTokenCaught(Toast badToast) {}
        };
        // The callback is attached only when the view's context is the library's safe toast context.
        toast.setBadTokenListener(callback);
        toast.getBaseToast().show();

        lastText = text;
        lastShownTime = System.currentTimeMillis();
    }
}
