/*
 * startAnim and stopAnim share one field, pulse, which holds the running animator set and also
 * serves as the running flag: it is non-null only between a start and the matching stop.
 */
package com.evtator.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that can pulse (scale 1 → 1.1 → 1, repeating) to draw the eye; stopAnim ends the
 * pulse at its normal size.
 */
public class AnimTextView extends AppCompatTextView {
    public AnimatorSet pulse;

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // A second start while the pulse runs is ignored, so repeated calls never stack animators
        // on the same view.
        if (pulse != null) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        pulse = new AnimatorSet();
        pulse.playTogether(scaleX, scaleY);
        pulse.setDuration(1000);
        pulse.start();
    }

    public void stopAnim() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // Cancelling can leave the view mid-pulse, so the scale is reset here, even when no pulse
        // was running.
        setScaleX(1f);
        setScaleY(1f);
    }
}
