/*
 * Toast-like overlay that inflates a text layout, shows a message and hides itself after a delay.
 * The hide runs through a reusable Runnable on its Handler and then reports to the most recent
 * ToastDismissListener.
 */
package ads.loading;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtator.max.R;

public class ToastView extends FrameLayout {

    public TextView messageView;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view.
     */
    public Handler handler = new Handler();

    public Runnable hideTask;

    public ToastDismissListener dismissListener;


    public ToastView(@NonNull Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.view_max_toast_tips, this, true);
        messageView = findViewById(R.id.txt_content);
    }


    public void showMessage(String message, long duration, ToastDismissListener listener) {
        // If the layout has no txt_content, nothing is shown and no listener is called.
        if (messageView != null) {
            messageView.setText(message);
            setVisibility(VISIBLE);
            dismissListener = listener;
            // A pending hide is cancelled so a new message restarts the timer: shown at 0 ms for
            // 3000 ms and again at 1000 ms for 3000 ms, the view hides at 4000 ms and calls only
            // the second listener.
            if (hideTask != null) {
                handler.removeCallbacks(hideTask);
            }

            // Built only once; it calls the listener passed on the latest call.
            if (hideTask == null) {
                hideTask = () -> {
                    setVisibility(GONE);
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                };
            }
            handler.postDelayed(hideTask, duration);
        }
    }

    public interface ToastDismissListener {
        void onDismiss();
    }
}
