/*
 * Pops a view in from nothing: initState zeroes its scale and alpha and picks a pivot from the
 * PopupAnimation ordinal. animateShow grows it back to full size and opacity with a slight
 * overshoot, and animateDismiss shrinks and fades it to zero.
 */
package popup.animator;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

import popup.config.PopupConstants;

public class ScaleAnimator extends PopupAnimator {

    public ScaleAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initState() {
        target.setScaleX(0);
        target.setScaleY(0);
        target.setAlpha(0);
        // Posting defers the pivot choice to the view's message queue, so the measured width and
        // height are read after the pending layout rather than now, when they may still be 0.
        target.post(new Runnable() {
            @Override
            public void run() {
                // Pivot chosen by the PopupAnimation's ordinal
                switch (animation.ordinal()) {
                    case 0:
                        target.setPivotX(target.getMeasuredWidth()/2);
                        target.setPivotY(target.getMeasuredHeight()/2);
                        break;
                    case 1:
                        target.setPivotX(0);
                        target.setPivotY(0);
                        break;
                    case 2:
                        target.setPivotX(target.getMeasuredWidth());
                        target.setPivotY(0);
                        break;
                    case 3:
                        target.setPivotX(0);
                        target.setPivotY(target.getMeasuredHeight());
                        break;
                    case 4:
                        target.setPivotX(target.getMeasuredWidth());
                        target.setPivotY(target.getMeasuredHeight());
                        break;
                }
            }
        });

    }

    @Override
    public void animateShow() {
        // OvershootInterpolator with tension 1 lets the scale pass 1 briefly before settling,
        // giving a small bounce.
        target.animate().scaleX(1).scaleY(1).alpha(1).setDuration(PopupConstants.duration).setInterpolator(new OvershootInterpolator(1)).start();

    }

    @Override
    public void animateDismiss() {
        target.animate().scaleX(0).scaleY(0).alpha(0).setDuration(PopupConstants.duration).
                setInterpolator(new FastOutSlowInInterpolator()).start();
    }

}
