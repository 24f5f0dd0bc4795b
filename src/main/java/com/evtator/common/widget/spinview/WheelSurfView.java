/*
 * Splits the wheel into a Surface view that paints background and slots and is rotated as one
 * piece, and a centred ImageView pointer that spinTo leaves unrotated. Setters store state and ask
 * for a redraw or a pointer refresh; spinTo animates the surface's rotation and relays each frame
 * and the end to the listener. The pointer image depends on canPlay, unUseResId and pointerImg
 * together, so each of their setters reruns showPointer.
 */
package com.evtator.common.widget.spinview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import ui.spin.SpinRotateListener;

/**
 * Prize wheel: a rotating surface that draws the slots of a {@link Config}, and a pointer (the
 * "go" button) in the centre pointing up. Slot 1 starts under the pointer and the slots follow
 * clockwise. A tap on the pointer asks the listener (rotateBefore); spinTo turns the wheel so the
 * given slot stops under the pointer and reports rotating and rotateEnd.
 */
public class WheelSurfView extends RelativeLayout {

    public static class Config {
        /**
         * Per slot, the centre and rim colours of its radial gradient; when non-null it needs
         * count rows.
         */
        public int[][] bgColors;
        /**
         * Slot n uses entry n-1 in onDraw and in rotateEnd.
         */
        public String[] prizeNames;
        /** 1 turns clockwise, anything else counter-clockwise. */
        public int mode;
        public int[] textColors;
        /**
         * Zero or less makes onDraw paint only the background and spinTo return at once.
         */
        public int count;
        /** Distance of the slot icons from the centre, in dp. */
        public int radius;
        /** Full rounds turned before stopping. */
        public int sections;
    }

    public Surface surface;
    public ImageView pointerView;
    public AnimatorSet pointerAnimSet;
    public SpinRotateListener rotateListener;
    public Bitmap pointerImg;
    public int unUseResId;
    public boolean canPlay = true;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerView = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(pointerView, lp);
        // A tap only notifies the listener; nothing in this view starts a spin from it.
        pointerView.setOnClickListener(v -> {
            if (rotateListener != null) rotateListener.rotateBefore(pointerView);
        });
    }

    public void setConfig(Config config) {
        surface.config = config;
        surface.refresh();
    }

    public void setSpinBg(Bitmap bitmap) {
        surface.bg = bitmap;
        surface.refresh();
    }

    public void setSpinItemPic(List<Bitmap> icons) {
        surface.icons = icons;
        surface.refresh();
    }

    public void setPointerImg(Bitmap bitmap) {
        pointerImg = bitmap;
        showPointer();
    }

    /** The pointer image shown while no spin is left. */
    public void setUnUseResId(int resId) {
        unUseResId = resId;
        showPointer();
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        showPointer();
    }

    private void showPointer() {
        // The unavailable image wins only if an id was set; if neither branch applies, the view
        // keeps its current image.
        if (!canPlay && unUseResId != 0) {
            pointerView.setImageResource(unUseResId);
        } else if (pointerImg != null) {
            pointerView.setImageBitmap(pointerImg);
        }
    }

    public void setRotateListener(SpinRotateListener listener) {
        rotateListener = listener;
    }

    /** Pulses the view until pointerAnimSet is cancelled. */
    public void startPointerAnim(View view) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        x.setRepeatCount(ValueAnimator.INFINITE);
        y.setRepeatCount(ValueAnimator.INFINITE);
        pointerAnimSet = new AnimatorSet();
        pointerAnimSet.setDuration(1000);
        pointerAnimSet.playTogether(x, y);
        pointerAnimSet.start();
    }

    /**
     * Turns the wheel so slot {@code position} (1-based) stops under the pointer.
     */
    public void spinTo(final int position) {
        final Config config = surface.config;
        // Out-of-range positions or a missing config return with no callback.
        if (config == null || config.count <= 0 || position < 1 || position > config.count) return;
        // Java's % keeps the sign, so after a counter-clockwise spin from may be negative; the
        // formulas below allow that.
        float from = surface.getRotation() % 360;
        // the angle, clockwise, at which the slot's centre is at the top
        float target = (360 - (position - 1) * 360f / config.count) % 360;
        // The wheel turns sections full rounds plus the remaining gap to target in the chosen
        // direction. Example with from 30, target 270, sections 5: mode 1 gives 30 + 1800 + 240 =
        // 2070, which is 270 modulo 360; another mode gives 30 - 1800 - 120 = -1890, also 270
        // modulo 360.
        float to = config.mode == 1
                ? from + 360 * config.sections + (target - from + 360) % 360
                : from - 360 * config.sections - (from - target + 360) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(5000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            // Only the surface rotates, so the pointer keeps pointing up.
            surface.setRotation((float) a.getAnimatedValue());
            if (rotateListener != null) rotateListener.rotating(a);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs if the animator is cancelled; the config captured at the call
                // supplies the name.
                if (rotateListener != null) {
                    String name = config.prizeNames != null ? config.prizeNames[position - 1] : null;
                    rotateListener.rotateEnd(position, name);
                }
            }
        });
        animator.start();
    }

    /** The turning part: background image, then one slot per prize. */
    public static class Surface extends View {
        public Config config;
        public Bitmap bg;
        public List<Bitmap> icons;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Surface(Context context) {
            super(context);
        }

        public void refresh() {
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            if (bg != null) canvas.drawBitmap(bg, null, new Rect(0, 0, w, h), null);
            if (config == null || config.count <= 0) return;
            // The wheel radius is 85% of half the shorter side; a 400 by 600 view gives r = 170.
            float cx = w / 2f, cy = h / 2f, r = Math.min(w, h) / 2f * 0.85f;
            float sweep = 360f / config.count;
            float density = getResources().getDisplayMetrics().density;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            for (int i = 0; i < config.count; i++) {
                paint.setShader(config.bgColors == null ? null
                        : new RadialGradient(cx, cy, r, config.bgColors[i][0], config.bgColors[i][1], Shader.TileMode.CLAMP));
                // Slot i's wedge is centred on -90 + i*sweep degrees, the top turned i*sweep
                // clockwise; with 8 slots, slot 1 spans -112.5 to -67.5.
                canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, paint);
                paint.setShader(null);
                // Rotating the canvas by i*sweep lets icon and text be placed as if the slot were
                // at the top.
                canvas.save();
                canvas.rotate(i * sweep, cx, cy);
                // The icon box is r/4 square, its bottom radius dp above centre; r 170, radius 20
                // and density 2 put its top at cy - 82.5.
                float iconTop = cy - config.radius * density - r / 4;
                if (icons != null && i < icons.size() && icons.get(i) != null) {
                    canvas.drawBitmap(icons.get(i), null, new RectF(cx - r / 8, iconTop, cx + r / 8, iconTop + r / 4), null);
                }
                if (config.prizeNames != null) {
                    if (config.textColors != null) paint.setColor(config.textColors[i]);
                    paint.setTextSize(r / 10);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(config.prizeNames[i], cx, iconTop - r / 20, paint);
                }
                canvas.restore();
            }
        }
    }
}
