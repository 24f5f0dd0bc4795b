/*
 * A draggable frame holding one Fresco SimpleDraweeView that fills it. A drag moves it by
 * rewriting its FrameLayout margins. On lift it animates to sit 16 dp from the nearer left or
 * right edge of the parent. For each event, dispatchTouchEvent runs first: it records the press
 * offset and, while a step keeps the view inside the parent, stops the parent from intercepting.
 * onTouchEvent then repeats the bounds check and moves the view. A lift within 120 ms of the press
 * counts as a click, and its screen point is kept for getClickRawX and getClickRawY.
 */
package com.evtator.common.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import app.update.AppUtils;

public class FloatingImageView extends FrameLayout {

    /**
     * Touch point inside the view at the press, in view-local pixels. Both touch methods write it
     * on ACTION_DOWN only.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Wall-clock milliseconds at the press, compared on lift for the 120 ms click test.
     */
    public long lastPressTime;
    public boolean moved;
    public float clickRawX;
    public float clickRawY;
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * One animator reused for every edge snap.
     */
    public ValueAnimator positionAnimator = new ValueAnimator();
    public boolean isHidden;
    public SimpleDraweeView imageView;

    public FloatingImageView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new SimpleDraweeView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = (int) event.getX();
                touchOffsetY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getX();//点击滑动点相对控件焦点的左坐标
                int rawY = (int) event.getY();//点击滑动点相对控件焦点的上坐标
                // Event x is local to the view, and the view moves with each applied step. So dx
                // is the finger's motion since the last applied layout, not since the press.
                int dx = rawX - touchOffsetX;//获取已近移动的距离，相对点击时的距离差
                int dy = rawY - touchOffsetY;

                int l = getLeft() + dx;//获取x轴，左侧的坐标
                int t = getTop() + dy;
                int r = getRight() + dx;//获取x轴，右侧的坐标，等于原点左侧坐标轴 ＋ 宽度
                int b = getBottom() + dy;

                ViewGroup parent = (ViewGroup) getParent();
                // Only a step that keeps all four edges inside the parent blocks interception.
                // Otherwise the parent may still take the gesture.
                boolean result = (r <= parent.getWidth() && b <= parent.getHeight() && l >= 0 && t >= 0);
                if (result) {
                    //父控件不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // The event still goes through normal dispatch, so onTouchEvent below receives it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Held final so the animator's update listener below can use it.
        final ViewGroup parent = (ViewGroup) getParent();// 得到父控件

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = (int) event.getX();//点击滑动点相对控件焦点的左坐标
                touchOffsetY = (int) event.getY();//点击滑动点相对控件焦点的上坐标
                lastPressTime = System.currentTimeMillis();
                // Returning true on the press is what makes this view receive the following move
                // and lift events.
                return true;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getX();//点击滑动点相对控件焦点的左坐标
                int rawY = (int) event.getY();//点击滑动点相对控件焦点的上坐标
                int dx = rawX - touchOffsetX;//获取已近移动的距离，相对点击时的距离差
                int dy = rawY - touchOffsetY;

                // Example: left 100, width 80, down at x 30, move to x 45. That gives dx 15, l 115
                // and r 195. A step that would push any edge outside the parent is dropped, not
                // clamped.
                int l = getLeft() + dx;//获取x轴，左侧的坐标
                int t = getTop() + dy;
                int r = getRight() + dx;//获取x轴，右侧的坐标，等于原点左侧坐标轴 ＋ 宽度
                int b = getBottom() + dy;

                boolean result = (r <= parent.getWidth() && b <= parent.getHeight() && l >= 0 && t >= 0);
                if (result) {
                    // The view only moves when its params are FrameLayout.LayoutParams. With any
                    // other params type, it stays put.
                    if (getLayoutParams() instanceof LayoutParams) {
                        LayoutParams lp = (LayoutParams) getLayoutParams();
                        lp.leftMargin = l;
                        // Right and bottom margins take the remaining gap, for example parent
                        // width 400 and r 195 gives rightMargin 205.
                        lp.rightMargin = parent.getWidth() - r;
                        lp.topMargin = t;
                        lp.bottomMargin = parent.getHeight() - b;
                        setLayoutParams(lp);
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Timing alone decides a click, so a short fast drag also counts. The raw
                // coordinates are screen-absolute.
                if (System.currentTimeMillis() - lastPressTime < 120) {
                    clickRawX = event.getRawX();
                    clickRawY = event.getRawY();
                    performClick();
                }

                // snap to the nearer horizontal edge of the parent
                float startX = getX();
                // Compares the view's centre with the parent's midpoint, for example parent 400,
                // width 80, x 200 gives 480 > 400, so it goes right. At 3 px per dp, the target x
                // is 400 - 80 - 48 = 272. This snap runs on every lift, clicks included.
                float toX = (startX * 2 + getWidth()) > parent.getWidth() ?
                        parent.getWidth() - getWidth() - AppUtils.dpToPx(16.0F) : AppUtils.dpToPx(16.0F);
                positionAnimator.setFloatValues(startX, toX);
                positionAnimator.setDuration(200);
                positionAnimator.setInterpolator(new DecelerateInterpolator());
                positionAnimator.start();
                // The listener of the previous lift goes, so one listener moves the view.
                positionAnimator.removeAllUpdateListeners();
                positionAnimator.addUpdateListener(animation -> {
                    final float value = (float) animation.getAnimatedValue();

                    // The animated value becomes the left edge, and top and bottom stay as laid
                    // out. Setting the right margin to the remaining gap keeps the width
                    // unchanged.
                    int newL = (int) value;
                    int newT = getTop();
                    int newR = (int) (value + getWidth());
                    int newB = getBottom();

                    if (null != parent && getLayoutParams() instanceof LayoutParams) {
                        LayoutParams lp = (LayoutParams) getLayoutParams();
                        lp.leftMargin = newL;
                        lp.rightMargin = parent.getWidth() - newR;
                        lp.topMargin = newT;
                        lp.bottomMargin = parent.getHeight() - newB;
                        setLayoutParams(lp);
                    }
                });
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Screen x of the last quick-lift click, or 0 before any.
     */
    public float getClickRawX() {
        return clickRawX;
    }

    public float getClickRawY() {
        return clickRawY;
    }
}
