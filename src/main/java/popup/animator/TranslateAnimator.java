/*
 * Slides a view in from one side while fading it in. initState records the view's current
 * translation as the resting position, applies a one-view-size offset chosen by the PopupAnimation
 * ordinal, and records that offset as the hidden position. animateShow returns the view to the
 * resting position at full alpha, and animateDismiss sends it back to the hidden position at zero
 * alpha.
 */
package popup.animator;

import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

import popup.config.PopupConstants;
import popup.util.ScreenUtils;

public class TranslateAnimator extends PopupAnimator {
    public float hiddenX, hiddenY;
    public float originalX, originalY;

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initState() {
        // Captured before any offset is applied, so show returns the view to wherever it already
        // was rather than to 0.
        originalX = target.getTranslationX();
        originalY = target.getTranslationY();

        target.setAlpha(0f);
        int w = ScreenUtils.getWindowWidth(target.getContext())/2+target.getMeasuredWidth()/2;
        int h = ScreenUtils.getWindowHeight(target.getContext())/2+target.getMeasuredHeight()/2;
        // Start offset chosen by the PopupAnimation's ordinal
        switch (animation.ordinal()) {
            case 5:
                target.setTranslationX(-target.getMeasuredWidth());
                break;
            case 6:
                target.setTranslationX(target.getMeasuredWidth());
                break;
            case 7:
                target.setTranslationY(-target.getMeasuredHeight());
                break;
            case 8:
                target.setTranslationY(target.getMeasuredHeight());
                break;
        }
        // Read after the switch, so for an unmatched ordinal the hidden and original positions are
        // equal and dismiss only fades the view.
        hiddenX = target.getTranslationX();
        hiddenY = target.getTranslationY();

    }

    @Override
    public void animateShow() {
        target.animate().translationX(originalX).translationY(originalY).alpha(1).setInterpolator(new FastOutSlowInInterpolator()).setDuration(PopupConstants.duration).start();
    }

    @Override
    public void animateDismiss() {
        target.animate().translationX(hiddenX).translationY(hiddenY).alpha(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(PopupConstants.duration).start();
    }
}
