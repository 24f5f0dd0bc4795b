/*
 * Shows a text tip in an inflated layout and hides it after a delay, then calls the most recently
 * supplied dismiss listener. A single hide task is created on first use and reused. Each showTip
 * removes any pending run of that task and posts it again, so a newer tip restarts the timer.
 */
package ad.loading.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtator.adcontent.R;

public class ToastTipView extends FrameLayout {

    public Handler handler;

    public TextView textView;

    public Runnable hideTask;

    public TipDismissListener dismissListener;

    public interface TipDismissListener {
        void onDismiss();
    }

    public ToastTipView(@NonNull Context context) {
        super(context, null, 0);
        // The no-argument Handler binds to the looper of the thread that builds the view, so the
        // view must be created on a looper thread such as the main thread.
        handler = new Handler();
        LayoutInflater.from(getContext()).inflate(R.layout.view_toast_tips, this, true);
        textView = findViewById(R.id.txt_content);
    }

    public void showTip(String tipContent, long time, TipDismissListener listener) {
        if (null != textView) {
            textView.setText(tipContent);
            setVisibility(VISIBLE);
            // The task reads dismissListener only when it runs, so a later showTip call changes
            // which onDismiss fires.
            dismissListener = listener;

            if (null != hideTask) {
                handler.removeCallbacks(hideTask);
            }

            if (null == hideTask) {
                hideTask = () -> {
                    setVisibility(GONE);
                    if (null != dismissListener) {
                        dismissListener.onDismiss();
                    }
                };
            }
            handler.postDelayed(hideTask, time);
        }
    }
}
