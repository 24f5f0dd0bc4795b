/*
 * Ends an AdLoadingView countdown when its animator finishes: it clears counting, allows
 * cancelling, then notifies the view's countDownListener if one is set.
 */
package ads.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evtator.max.widget.AdLoadingView;

public class LoadingAnimatorListener extends AnimatorListenerAdapter {

    public final AdLoadingView loadingView;
    public LoadingAnimatorListener(AdLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flags change before onFinish, so the listener already sees the finished state.
        loadingView.counting = false;
        loadingView.cancelEnabled = true;
        LoadingFinishListener listener = loadingView.countDownListener;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
