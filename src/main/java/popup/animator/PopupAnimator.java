/*
 * Base for popup animators, which share a target view and an optional PopupAnimation. initState
 * puts the view in its start pose, and animateShow and animateDismiss move it from there.
 */
package popup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View target;
    public PopupAnimation animation;
    public abstract void initState();
    public abstract void animateShow();
    public abstract void animateDismiss();

    public PopupAnimator() {}
    public PopupAnimator(View target, PopupAnimation animation) {
        this.target = target;
        this.animation = animation;
    }
    public PopupAnimator(View target) {
        this.target = target;
        this.animation = null;
    }
}
