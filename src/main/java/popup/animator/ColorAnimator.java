/*
 * Fades a view's background color between startColor and the shared
 * PopupConstants.backgroundColor. initState paints startColor, animateShow runs an ArgbEvaluator
 * transition from it to the shared color, and animateDismiss runs the same transition in reverse.
 * Setting skipAnimation makes either run take zero duration, so the end color is applied at once.
 */
package popup.animator;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import popup.config.PopupConstants;

public class ColorAnimator extends PopupAnimator {
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Defaults to 0, which as an ARGB int is fully transparent black.
     */
    public int startColor = 0;

    public boolean skipAnimation = false;

    public ColorAnimator(View view) {
        super(view);
    }

    /**
     * Leaves target unset, so target must be assigned before initState or either animation runs.
     */
    public ColorAnimator() {}

    /**
     * Gives the color partway through the show transition without touching the view: fraction 0
     * yields startColor and 1 yields backgroundColor.
     */
    public int evaluateColor(float fraction) {
        return (int) argbEvaluator.evaluate(fraction, startColor, PopupConstants.backgroundColor);
    }


    @Override
    public void initState() {
        target.setBackgroundColor(startColor);
    }

    @Override
    public void animateShow() {
        ValueAnimator anim = ValueAnimator.ofObject(argbEvaluator, startColor, PopupConstants.backgroundColor );
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setBackgroundColor((int) animation.getAnimatedValue());
            }
        });
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(skipAnimation?0:PopupConstants.duration).start();
    }

    @Override
    public void animateDismiss() {
        ValueAnimator anim = ValueAnimator.ofObject(argbEvaluator, PopupConstants.backgroundColor, startColor);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setBackgroundColor((int) animation.getAnimatedValue());
            }
        });
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(skipAnimation?0:PopupConstants.duration).start();
    }
}
