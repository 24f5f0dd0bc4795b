/*
 * Pull-to-refresh header for SmartRefreshLayout that slides a looping Lottie loading animation
 * down from above its top edge and can draw a filled Bezier wave that follows the pull. During a
 * drag, onMoving maps the pull offset to the animation's progress, the image's slide and its
 * fade-in. onStartAnimator then runs a repeating animator that resumes from the last drag
 * progress. onFinish stops the animation and shrinks the image to zero; the next PullDownToRefresh
 * state restores it. XML attributes choose the wave, the paint color and an optional shadow.
 */
package ui.header.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.alderio.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    /**
     * Depth of the wave's flat edges, capped at the header height in onMoving; waveHeight is the
     * pull past that cap and deepens the curve.
     */
    public int headerHeight;
    public int waveHeight;
    public Paint paint;
    public Path wavePath;
    /**
     * Set by onFinish and cleared on PullDownToRefresh; while set, onMoving leaves the image alone
     * unless the user drags, so the shrink-out is not undone.
     */
    public boolean finished;
    public LottieDrawable loadingDrawable;
    /**
     * While this is Refreshing, onMoving does nothing, so the running animator alone drives the
     * drawable's progress.
     */
    public RefreshState state;
    public int circleSize;
    public ValueAnimator animator;
    public boolean showBezierWave = false;
    /**
     * Drawable progress from the last drag; startAnimator resumes from it and onFinish resets it
     * to 0.
     */
    public float progress;
    public ImageView loadingImage;
    public boolean scrollableWhenRefreshing = true;

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.FixedBehind;
        setMinimumHeight(SmartUtil.dp2px(100f));
        loadingImage = new ImageView(context);
        loadingImage.setAlpha(0f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(loadingImage, lp);

        loadingDrawable = new LottieDrawable();

        // The composition loads asynchronously, so the image has no drawable until this listener
        // runs.
        LottieCompositionFactory.fromRawRes(context, R.raw.anim_loading).addListener(composition -> {
            loadingDrawable.setRepeatMode(ValueAnimator.RESTART);
            loadingDrawable.setRepeatCount(ValueAnimator.INFINITE);
            loadingDrawable.setComposition(composition);
            loadingImage.setImageDrawable(loadingDrawable);
        });
        // 40 dp in pixels, e.g. 120 px at density 3; it is the exact side of the loading image and
        // the scale for its slide and fade.
        circleSize = (int) (context.getResources().getDisplayMetrics().density * 40);

        wavePath = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);

        showBezierWave = typedArray.getBoolean(R.styleable.MaterialHeader_srlShowBezierWave, showBezierWave);
        scrollableWhenRefreshing = typedArray.getBoolean(R.styleable.MaterialHeader_srlScrollableWhenRefreshing, scrollableWhenRefreshing);
        paint.setColor(typedArray.getColor(R.styleable.MaterialHeader_srlPrimaryColor, 0xff11bbff));
        if (typedArray.hasValue(R.styleable.MaterialHeader_srlShadowRadius)) {
            float shadowRadius = typedArray.getDimensionPixelOffset(R.styleable.MaterialHeader_srlShadowRadius, 0);
            int shadowColor = typedArray.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xff000000);
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            // Shadow layers on non-text drawing are not drawn by hardware acceleration on older
            // Android versions, so the view uses a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // the mh* attributes take precedence over the srl* ones
        showBezierWave = typedArray.getBoolean(R.styleable.MaterialHeader_mhShowBezierWave, showBezierWave);
        scrollableWhenRefreshing = typedArray.getBoolean(R.styleable.MaterialHeader_mhScrollableWhenRefreshing, scrollableWhenRefreshing);
        if (typedArray.hasValue(R.styleable.MaterialHeader_mhPrimaryColor)) {
            paint.setColor(typedArray.getColor(R.styleable.MaterialHeader_mhPrimaryColor, 0xff11bbff));
        }
        if (typedArray.hasValue(R.styleable.MaterialHeader_mhShadowRadius)) {
            float shadowRadius = typedArray.getDimensionPixelOffset(R.styleable.MaterialHeader_mhShadowRadius, 0);
            int shadowColor = typedArray.getColor(R.styleable.MaterialHeader_mhShadowColor, 0xff000000);
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Must follow every attribute read, since the TypedArray cannot be used after recycling.
        typedArray.recycle();
    }

    /**
     * The animator is built once and reused; each run sweeps the drawable's progress from 0 to 1
     * over 3 s and repeats until cancelled.
     */
    public final void startAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(animation -> {
                float percent = (float) animation.getAnimatedValue();
                if (loadingDrawable != null) loadingDrawable.setProgress(percent);
            });
        }
        // Seeks to the drag's progress so the animation continues without a jump, e.g. progress
        // 0.29375 starts at about 881 ms.
        animator.setCurrentPlayTime((long) (progress * 3000));
        animator.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (showBezierWave) {
            wavePath.reset();
            wavePath.lineTo(0, headerHeight);
            // The path runs down the left edge, curves across with its control point at
            // headerHeight + 1.9 × waveHeight, then up the right edge; drawPath fills it as a
            // closed shape.
            wavePath.quadTo(getMeasuredWidth() / 2f, headerHeight + waveHeight * 1.9f, getMeasuredWidth(), headerHeight);
            wavePath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(wavePath, paint);
        }
        // Children draw after the wave, so the loading image sits on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View content = loadingImage;
        int width = getMeasuredWidth();
        int childWidth = content.getMeasuredWidth();
        int childHeight = content.getMeasuredHeight();
        // In the layout editor the image is shown, centred on headerHeight, as a preview.
        if (isInEditMode() && headerHeight > 0) {
            int top = headerHeight - childHeight / 2;
            content.layout(width / 2 - childWidth / 2, top, width / 2 + childWidth / 2, top + childHeight);
            content.setAlpha(1);
            content.setVisibility(View.VISIBLE);
        } else {
            // The image is centred horizontally and placed just above the top edge, hidden until
            // onMoving translates it down.
            content.layout(width / 2 - childWidth / 2, -childHeight, width / 2 + childWidth / 2, 0);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The header takes the sizes its parent offers as they are.
        setMeasuredDimension(width, height);

        loadingImage.measure(
                MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY)
        );
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first color is used; an empty array leaves the paint unchanged.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        if (!showBezierWave) {
            // Since showBezierWave is false here, this asks the layout not to move the content by
            // default for this header.
            kernel.requestDefaultTranslationContentFor(this, showBezierWave);
        }
        // The editor preview gets a half-height header and wave, since no drag sets them there.
        if (isInEditMode()) {
            headerHeight = height / 2;
            waveHeight = height / 2;
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        if (state != RefreshState.Refreshing) {
            if (showBezierWave) {
                // E.g. height 100 and offset 150 give headerHeight 100 and waveHeight 50.
                headerHeight = Math.min(offset, height);
                waveHeight = Math.max(0, offset - height);
                postInvalidate();
            }
            if (isDragging || !finished) {
                if (state != RefreshState.Refreshing) {
                    float originalDragPercent = 1f * offset / height;

                    // Worked case, height 100 and offset 150: dragPercent = (1 − 0.4) × 5/3 = 1,
                    // extraMove = 50, tensionSlingshotPercent = 0.5 / 4 = 0.125, tensionPercent =
                    // (0.125 − 0.015625) × 2 = 0.21875, so rotation = (0.4375 + 0.15) × 0.5 =
                    // 0.29375.
                    float dragPercent = (float) Math.max(Math.min(1, Math.abs(originalDragPercent)) - 0.4, 0) * 5 / 3;
                    float extraMove = Math.abs(offset) - height;
                    float tensionSlingshotPercent = Math.max(0, Math.min(extraMove, height * 2f) / height) / 4;
                    float tensionPercent = (float) ((tensionSlingshotPercent - Math.pow(tensionSlingshotPercent, 2)) * 2);

                    float rotation = (tensionPercent * 2 + (dragPercent * 0.4f - 0.25f)) * 0.5f;
                    loadingDrawable.setProgress(rotation);
                    progress = rotation;

                }
                // The image slides with the finger until it is halfway in, then at half speed:
                // with circleSize 120, offset 60 gives 60 and offset 200 gives 160.
                loadingImage.setTranslationY(Math.min(offset, circleSize / 2f + offset / 2f));
                // Fully opaque once the pull reaches a quarter of circleSize, e.g. 30 px when
                // circleSize is 120.
                loadingImage.setAlpha(Math.min(1, offset * 4f / circleSize));
            }
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        startAnimator();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View content = loadingImage;
        state = newState;
        // Only PullDownToRefresh is handled; it clears finished and undoes onFinish's zero scale
        // for the next pull.
        switch (newState) {
            case PullDownToRefresh:
                finished = false;
                content.setVisibility(View.VISIBLE);
                content.setTranslationY(0);
                content.setScaleX(1);
                content.setScaleY(1);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        View content = loadingImage;
        progress = 0;
        loadingDrawable.stop();
        // startAnimator is expected to have created the animator before this runs.
        animator.cancel();
        ViewPropertyAnimator animate = content.animate();
        // Shrinks the image to nothing; onStateChanged restores the scale on the next pull.
        animate.scaleX(0).scaleY(0);
        finished = true;
        // Returning 0 reports no finishing-animation time to the refresh layout.
        return 0;
    }
}
