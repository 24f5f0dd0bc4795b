/*
 * Image view that pops in with an overshooting scale animation, then floats through an endlessly
 * repeating animator set, and can draw a short text centred over its image. popUp shows the view
 * and plays the pop-up, which the resource variant can skip; the pop-up's end starts roaming, and
 * disappear clears the image and listener and pauses roaming. The animatable flag, read from the
 * iconAnimatable attribute or set later, decides whether the roam animator exists, and startRoam
 * and stopRoam do nothing while it is false.
 */
package com.evtator.common.widget.dialview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.alderio.common.R;

import app.util.AnimUtils.ClickThrottle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 通用的带弹出动画、漂浮动画以及上方有数字描述信息的ImageView
 */
public class BubbleIconView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * With an X range of 0 the horizontal animator holds translationX at 0, so only the vertical
     * float is visible.
     */
    public static final float ROAM_X_SCOPE_PX = 0;
    public static final float ROAM_Y_SCOPE_PX = 12;
    public static final int ROAM_ANIM_START_DELAY_MAX = 600;
    public static final int POP_UP_ANIM_DURATION = 700;
    public static final int TEXT_SIZE_SP = 18;
    public static final int TEXT_COLOR = 0xFFE67F04;
    public AnimatorSet mRoamAnimator;
    public Paint.FontMetrics mFontMetrics;
    public float textBaseLineCompensate;
    public Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public String mText;
    public boolean animatable = true;

    public BubbleIconView(Context context) {
        this(context, null);
    }

    public BubbleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.getResources().obtainAttributes(attrs, R.styleable.BubbleIconView);
            animatable = typedArray.getBoolean(R.styleable.BubbleIconView_iconAnimatable, true);
            typedArray.recycle();
        }

        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Converts sp to pixels, rounding to nearest: at scaledDensity 3.0, 18 sp gives 54.5,
        // which the cast turns into 54.
        int textSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * TEXT_SIZE_SP + 0.5f);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setFakeBoldText(true); // 粗体

        mFontMetrics = mTextPaint.getFontMetrics();
        // Offset from the vertical centre down to the baseline that centres the glyphs. Ascent is
        // negative, so with ascent -40, descent 10 and bottom 12 it is 25 - 12 = 13 pixels below
        // the middle.
        textBaseLineCompensate = (mFontMetrics.descent - mFontMetrics.ascent) / 2 - mFontMetrics.bottom;

        // The roam animator exists once the view is animatable, at construction or through
        // setAnimatable(true). startRoam and stopRoam rely on that same flag.
        if (animatable) {
            initRoamAnimator();
        }
    }

    private void initRoamAnimator() {
        List<Animator> allAnimators = new ArrayList<>();
        ObjectAnimator roamXAnimator = ObjectAnimator.ofFloat(this, "translationX", -ROAM_X_SCOPE_PX, 0f, -ROAM_X_SCOPE_PX);
        roamXAnimator.setDuration(1500L);
        roamXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        allAnimators.add(roamXAnimator);
        // Moves from 12 px above to 12 px below and back every 2000 ms, forever; the 1500 ms X
        // animator runs on its own cycle inside the same set.
        ObjectAnimator roamYAnimator = ObjectAnimator.ofFloat(this, "translationY", -ROAM_Y_SCOPE_PX, ROAM_Y_SCOPE_PX, -ROAM_Y_SCOPE_PX);
        roamYAnimator.setDuration(2000L);
        roamYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        allAnimators.add(roamYAnimator);

        mRoamAnimator = new AnimatorSet();
        mRoamAnimator.playTogether(allAnimators);
    }

    private void playPopUpAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Tension 3.0 makes the scale first pull back, then overshoot past full size before
        // settling at 1.
        AnticipateOvershootInterpolator interpolator = new AnticipateOvershootInterpolator(3.0f);
        scaleAnimation.setInterpolator(interpolator);
        scaleAnimation.setDuration(POP_UP_ANIM_DURATION);
        // Roaming begins only once the pop-up finishes, so translation does not start while the
        // view is still scaling.
        scaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                startRoam();
            }
        });

        startAnimation(scaleAnimation);
    }

    public void disappear() {
        // Clearing the drawable makes isEmpty() report true until a later popUp sets an image.
        setImageDrawable(null);
        setOnClickListener(null);
        stopRoam();
        setVisibility(GONE);
    }

    public boolean isEmpty() {
        Drawable drawable = getDrawable();
        return drawable == null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(mText)) {
            // 居中显示
            float x = getMeasuredWidth() / 2f;
            float y = getMeasuredHeight() / 2f + textBaseLineCompensate;
            canvas.drawText(mText, x, y, mTextPaint);
        }
    }

    public void popUp(ImageViewCallback callback, View.OnClickListener onClickListener) {
        setVisibility(VISIBLE);
        // The callback supplies the image. This variant leaves mText untouched, so text from an
        // earlier popUp is still drawn.
        callback.applyTo(this);
        ClickThrottle clickThrottle = new ClickThrottle(this);
        // Clicks go through a ClickThrottle whose minInterval is set to 1500 before it wraps the
        // given listener.
        clickThrottle.minInterval = 1500;
        clickThrottle.view.setOnClickListener(new ClickThrottle.ThrottledClickListener(clickThrottle, onClickListener));
        playPopUpAnimation();
    }

    public void popUp(@DrawableRes int resId, final String text, final OnClickListener onClickListener, boolean needAnim) {
        setVisibility(VISIBLE);
        setImageResource(resId);
        mText = text;
        setOnClickListener(onClickListener);
        // Redraws so onDraw picks up the new text.
        invalidate();

        if(needAnim) {
            playPopUpAnimation();
        } else {
            // Without animation the view appears at once and any roaming is paused.
            stopRoam();
        }
    }

    public void setAnimatable(boolean animatable) {
        this.animatable = animatable;
        // The animator is built at most once. Turning the flag off keeps the animator, but
        // startRoam and stopRoam then skip it.
        if (animatable && mRoamAnimator == null) {
            initRoamAnimator();
        }
    }

    public void startRoam() {
        if (animatable) {
            Random random = new Random();
            // A random start delay of 0 to 599 ms staggers bubbles started together, so they do
            // not float in step.
            int delay = random.nextInt(ROAM_ANIM_START_DELAY_MAX);
            mRoamAnimator.setStartDelay(delay);
            mRoamAnimator.start();
        }
    }

    public void stopRoam() {
        if (animatable) {
            mRoamAnimator.pause();
        }
    }

    public interface ImageViewCallback {
        void applyTo(ImageView imageView);
    }

    public static class AnimationListenerAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
