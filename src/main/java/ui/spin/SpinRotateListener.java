/*
 * Callbacks for a wheel spin: each animator update, before rotation with goImgView, and at the end
 * with the landing position and its text.
 */
package ui.spin;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface SpinRotateListener {
    void rotating(ValueAnimator valueAnimator);

    void rotateBefore(ImageView goImgView);

    void rotateEnd(int position, String text);
}
