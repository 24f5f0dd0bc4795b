/*
 * Reveals a view by scrolling its content in from an offset while raising its scale and alpha.
 * initState sets the faded, shrunken start pose, and its posted runnable picks a pivot and a
 * scroll offset from the PopupAnimation ordinal. animateShow and animateDismiss then each drive
 * one 0-to-1 ValueAnimator whose listener interpolates alpha, scroll and scale together. They
 * depend on the scrollDisX/scrollDisY fields left by that runnable. The background drawable's
 * alpha is hidden at the start, restored only near the end of the show, and faded out over the
 * whole dismiss.
 */
package popup.animator;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

import popup.config.PopupConstants;

public class ScrollAnimator extends PopupAnimator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();
    public IntEvaluator intEvaluator = new IntEvaluator();
    /**
     * Start and end alpha of the view; show interpolates from this value up to 1.
     */
    public float targetAlpha = 0.2f;
    /**
     * Start and end scale; at 0 the view grows from a point at its pivot.
     */
    public float targetScale = 0;
    /**
     * When true only the X scale changes, so the view unfolds horizontally at full height.
     */
    public boolean scaleXOnly = false;

    public ScrollAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    /**
     * Scroll offset the content starts from. A case that does not assign one of these keeps its
     * earlier value, which is 0 on the first run.
     */
    public int scrollDisX, scrollDisY;
    @Override
    public void initState() {
        target.setAlpha(targetAlpha);
        target.setScaleX(targetScale);
        if(!scaleXOnly)target.setScaleY(targetScale);
        // Deferred so the measured size used for the pivot and offsets is available after layout.
        target.post(new Runnable() {
            @Override
            public void run() {
                // Pivot and start offset chosen by the PopupAnimation's ordinal
                switch (animation.ordinal()) {
                    // Pivot at the top-left corner, with the content scrolled by the full width
                    // and height, so it slides in from that corner. scrollTo(w, h) draws the
                    // content shifted up and left by w and h.
                    case 14:
                        target.setPivotX(0);
                        target.setPivotY(0);
                        scrollDisX = target.getMeasuredWidth();
                        scrollDisY = target.getMeasuredHeight();
                        break;
                    // Pivot at the top center; only the vertical offset is set, so the content
                    // slides down into place.
                    case 15:
                        target.setPivotX(target.getMeasuredWidth()/2);
                        target.setPivotY(0);
                        scrollDisY = target.getMeasuredHeight();
                        break;
                    // Pivot at the top-right corner; the negative X offset shifts the content
                    // right, toward that corner.
                    case 16:
                        target.setPivotX(target.getMeasuredWidth());
                        target.setPivotY(0);
                        scrollDisX = -target.getMeasuredWidth();
                        scrollDisY = target.getMeasuredHeight();
                        break;
                    // Pivot at the left edge's midpoint, with a horizontal offset only.
                    case 13:
                        target.setPivotX(0);
                        target.setPivotY(target.getMeasuredHeight()/2);
                        scrollDisX = target.getMeasuredWidth();
                        scrollDisY = 0;
                        break;
                    // Pivot at the right edge's midpoint, with a negative horizontal offset;
                    // scrollDisY is not set here.
                    case 17:
                        target.setPivotX(target.getMeasuredWidth());
                        target.setPivotY(target.getMeasuredHeight()/2);
                        scrollDisX = -target.getMeasuredWidth();
                        break;
                    // Pivot at the bottom-left corner; the negative Y offset shifts the content
                    // downward.
                    case 20:
                        target.setPivotX(0);
                        target.setPivotY(target.getMeasuredHeight());
                        scrollDisX = target.getMeasuredWidth();
                        scrollDisY = -target.getMeasuredHeight();
                        break;
                    // Pivot at the bottom center, with a vertical offset only.
                    case 19:
                        target.setPivotX(target.getMeasuredWidth()/2);
                        target.setPivotY(target.getMeasuredHeight());
                        scrollDisY = -target.getMeasuredHeight();
                        break;
                    // Pivot at the bottom-right corner, with both offsets negative.
                    case 18:
                        target.setPivotX(target.getMeasuredWidth());
                        target.setPivotY(target.getMeasuredHeight());
                        scrollDisX = -target.getMeasuredWidth();
                        scrollDisY = -target.getMeasuredHeight();
                        break;
                }

                target.scrollTo(scrollDisX, scrollDisY);
                // Hides the background so only the content shows while it scrolls in; animateShow
                // restores it at the end.
                if(target.getBackground()!=null) target.getBackground().setAlpha(0);
            }
        });
    }

    @Override
    public void animateShow() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Interpolates alpha from targetAlpha to 1; with the default 0.2 and fraction 0.5
                // this gives 0.6.
                target.setAlpha(floatEvaluator.evaluate(fraction, targetAlpha, 1f));
                // Brings both offsets back to 0. For example, with scrollDisY 400 and fraction
                // 0.25, IntEvaluator gives 400 + 0.25 × (0 − 400) = 300.
                target.scrollTo(intEvaluator.evaluate(fraction, scrollDisX,0), intEvaluator.evaluate(fraction, scrollDisY,0));
                float scale = floatEvaluator.evaluate(fraction, targetScale, 1f);
                target.setScaleX(scale);
                if(!scaleXOnly) target.setScaleY(scale);
                // The background fades in only over the last tenth of the interpolated fraction:
                // 0.9 gives 0, 0.95 gives (0.05 / 0.1) × 255 = 127, and 1.0 gives 255.
                if(fraction>=0.9f && target.getBackground()!=null) target.getBackground().setAlpha((int)(((fraction-0.9f)/0.1f*255)));

            }
        });
        animator.setDuration(PopupConstants.duration).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }

    @Override
    public void animateDismiss() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Dismiss mirrors show, going from full alpha, zero scroll and scale 1 back to the
                // initState values.
                target.setAlpha(floatEvaluator.evaluate(fraction, 1f, targetAlpha));
                target.scrollTo(intEvaluator.evaluate(fraction, 0,scrollDisX), intEvaluator.evaluate(fraction, 0,scrollDisY));
                float scale = floatEvaluator.evaluate(fraction, 1f, targetScale);
                target.setScaleX(scale);
                if(!scaleXOnly) target.setScaleY(scale);
                // Unlike show, the background alpha falls linearly over the whole run; fraction
                // 0.5 gives 127.
                if(target.getBackground()!=null) target.getBackground().setAlpha((int)((1-fraction)*255));
            }
        });
        animator.setDuration(PopupConstants.duration).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
    }
}
