/*
 * When a loading animation ends, marks the AdLoadingView as no longer loading and as cancelable,
 * then calls its finished callback if one is set.
 */
package ad.loading.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evtator.adcontent.view.AdLoadingView;

public class LoadingAnimatorListener extends AnimatorListenerAdapter {
    public final AdLoadingView loadingView;

    public LoadingAnimatorListener(AdLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The flags change before the callback runs, so any code it runs sees the view already in
        // its finished state.
        loadingView.isLoadingStarted = false;
        loadingView.isCancelAllowed = true;

        if (null != loadingView.loadingCallback) {
            loadingView.loadingCallback.onLoadingFinished();
        }
    }
}
