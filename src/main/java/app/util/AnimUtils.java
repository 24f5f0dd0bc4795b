/*
 * Throttles clicks on a view and runs endlessly looping scale animations on views. A ClickThrottle
 * wraps one view. Its setOnClickListener installs a ThrottledClickListener that reads and updates
 * the throttle's lastClickTime against minInterval, so only clicks spaced far enough apart reach
 * the wrapped listener. The two pulse methods start X and Y scale animators that repeat without
 * end and play them together.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AnimUtils {

	public static class ClickThrottle {
		/**
		 * With minInterval left at 0, a click passes whenever the clock has advanced, while two
		 * clicks in the same millisecond drop the second, because the test below is strictly
		 * greater.
		 */
		public long lastClickTime=0l;
		public long minInterval=0l;
		public View view;
		public ClickThrottle(View view) {
			this.view = view;
		}

		public static class ThrottledClickListener implements View.OnClickListener {
			private final View.OnClickListener listener;
			private final ClickThrottle throttle;

			public ThrottledClickListener(ClickThrottle throttle, View.OnClickListener listener) {
				this.throttle = throttle;
				this.listener = listener;
			}

			@Override
			public void onClick(View view) {
				long now = System.currentTimeMillis();
				// Example: minInterval 500 and the last click at 1000 ms. A click at 1400 is
				// dropped and does not move lastClickTime. A click at 1501 passes and becomes the
				// new reference.
				if (now - throttle.lastClickTime > throttle.minInterval) {
					throttle.lastClickTime = now;
					// With a null listener the click time is still recorded, so a null listener
					// also throttles.
					if (listener != null) {
						listener.onClick(view);
					}
				}
			}
		}

		public void setOnClickListener(View.OnClickListener listener) {
			view.setOnClickListener(new ThrottledClickListener(this, listener));
		}
	}
	public static void pulse(View view) {
		ArrayList<Animator> animatorList = new ArrayList<Animator>();
		// Scales from 1 down to 0.9 and back over each second, repeating forever; nothing in this
		// method stops it, so the caller must cancel the view's animations.
		ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.9f, 1);
		scaleAnimatorX.setDuration(1000);
		scaleAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
		scaleAnimatorX.start();
		animatorList.add(scaleAnimatorX);
		ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.9f, 1);
		scaleAnimatorY.setDuration(1000);
		scaleAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
		scaleAnimatorY.start();
		animatorList.add(scaleAnimatorY);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorList);
		animatorSet.start();
	}

	public static void pulseStrong(View view) {
		ArrayList<Animator> animatorList = new ArrayList<Animator>();
		// The cycle runs 1.1 to 0.9 to 1.1, so the view starts and ends each second enlarged
		// rather than at normal size.
		ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 0.9f, 1.1f);
		scaleAnimatorX.setDuration(1000);
		scaleAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
		scaleAnimatorX.start();
		animatorList.add(scaleAnimatorX);
		ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 0.9f, 1.1f);
		scaleAnimatorY.setDuration(1000);
		scaleAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
		scaleAnimatorY.start();
		animatorList.add(scaleAnimatorY);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(animatorList);
		animatorSet.start();
	}

	/**
	 * Two Point slots, null until assigned; volatile covers only the array reference, not writes
	 * to its elements.
	 */
	@NonNull
	public static volatile Point[] mPerformClickPoint =new Point[2];
}
