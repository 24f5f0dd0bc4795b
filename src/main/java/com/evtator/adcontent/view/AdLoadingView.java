/*
 * Full-screen loading overlay with two phases. Before startLoading, taps count into
 * loadingClickCount and show a short tip, and after loadingCancelTime seconds the view allows
 * cancelling through a confirm panel. startLoading ends that phase and fills a donut progress over
 * loadingCountDownTime seconds with a seconds countdown, and taps during it can pause the
 * countdown for a while. Timings and texts come from AdGlobalParams, built from an empty Builder
 * when AdManager has none.
 */
package com.evtator.adcontent.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtator.adcommon.config.AdGlobalParams;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.evtator.adcontent.R;

import ads.core.AdManager;
import ad.loading.ui.LoadingAnimatorListener;
import ad.loading.ui.LoadingCancelListener;
import ad.loading.ui.LoadingFinishedListener;
import ad.loading.ui.ToastTipView;
import ads.core.report.AdSdkUtils;

/**
 * AdLoadingView 广告进度框
 */
public class AdLoadingView extends FrameLayout implements View.OnClickListener {

    public int countDownClickCount;

    public DonutProgress donutProgress;

    public TextView tvCountDown, tvLoadingTips;

    public FrameLayout flToastContainer;

    public ConstraintLayout clConfirm;

    public ToastTipView countDownView;

    public ValueAnimator progressAnimator;

    public boolean isLoadingStarted;

    public int loadingClickCount, loadingCountDownTime, loadingCancelTime;

    public boolean isCancelAllowed;

    public Handler handler;

    public View btnConfirm, btnCancel;

    public AdGlobalParams globalParams;

    public LoadingFinishedListener loadingCallback;

    public LoadingCancelListener loadingCancelCallback;

    public AdLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public AdLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AdGlobalParams globalParams = AdManager.getInstance().globalParams;
        if (globalParams == null) {
            globalParams = new AdGlobalParams(new AdGlobalParams.Builder());
        }
        this.globalParams = globalParams;
        // Both times are in seconds and are multiplied by 1000 where they feed the handler and the
        // animator.
        loadingCountDownTime = globalParams.getLoadingCountDownTime();
        loadingCancelTime = this.globalParams.getLoadingCancelTime();
        handler = new Handler();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_loading, this, true);
        tvLoadingTips = findViewById(R.id.txt_loading_tips);
        donutProgress = findViewById(R.id.donut_progress);
        tvCountDown = findViewById(R.id.txt_count_down);
        flToastContainer = findViewById(R.id.fl_toast_container);
        clConfirm = findViewById(R.id.cl_confirm);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> {
            toggleConfirmPanel();
            AdSdkUtils.dispatchSimpleEvent(10010006);
        });
        tvLoadingTips.setText(this.globalParams.getLoadingText());
        donutProgress.setMax(100);
        setOnClickListener(this);
        // Cancelling becomes allowed loadingCancelTime seconds after construction, but only if
        // loading has not begun; startLoading also removes this runnable, so cancel stays off once
        // the countdown runs.
        handler.postDelayed(() -> {
            if (!isLoadingStarted) {
                isCancelAllowed = true;
            }
        }, loadingCancelTime * 1000);
    }

    /**
     * Showing the panel attaches the confirm action, which calls the cancel callback (the hosting
     * activities close themselves there) and sends an event; hiding it sends nothing.
     */
    public final void toggleConfirmPanel() {
        if (clConfirm.getVisibility() == View.VISIBLE) {
            clConfirm.setVisibility(View.GONE);
        } else {
            clConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setOnClickListener(v -> {
                if (loadingCancelCallback != null) {
                    loadingCancelCallback.onLoadingCancel();
                }
                AdSdkUtils.dispatchSimpleEvent(10010005);
            });
            AdSdkUtils.dispatchSimpleEvent(10010004);
        }
    }

    /** 开始 Loading */
    public void startLoading(LoadingFinishedListener listener) {
        this.loadingCallback = listener;
        if (handler != null) {
            // 取消取消 Loading 的倒计时回调
            handler.removeCallbacksAndMessages(null);
        }
        clConfirm.setVisibility(GONE);
        // With cancelling off and the panel hidden, back presses in the hosting activities do
        // nothing but send their event during the countdown.
        isCancelAllowed = false;
        isLoadingStarted = true;
        donutProgress.setVisibility(VISIBLE);
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(loadingCountDownTime * 1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            try {
                if (donutProgress != null) {
                    int progress = (int) animation.getAnimatedValue();
                    donutProgress.setProgress(progress);
                    // Whole seconds left by integer division: with 5 s and progress 50 this is 5 -
                    // 250/100 = 3, and at progress 100 it is 0, which the clamp raises so the
                    // label never shows below 1 s.
                    int seconds = loadingCountDownTime - loadingCountDownTime * progress / 100;
                    if (seconds <= 1) {
                        seconds = 1;
                    }
                    tvCountDown.setText(seconds + " s");
                    tvLoadingTips.setText(globalParams.getCountDownLoadingText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The animator listener is given this view, so it can reach the stored loadingCallback.
        progressAnimator.addListener(new LoadingAnimatorListener(this));
        progressAnimator.start();
        AdSdkUtils.dispatchEvent(10010001, null);
    }

    public final void resumeProgress() {
        if (progressAnimator != null) {
            progressAnimator.resume();
        }
    }

    /**
     * Taps counted before loading started; the activities compare this with the channel's
     * mis-click limit.
     */
    public int getLoadingClickCount() {
        return loadingClickCount;
    }

    public boolean isConfirmPanelShowing() {
        return clConfirm != null && clConfirm.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // During the countdown, every triggerPauseCount-th tap pauses the animator and shows the
        // click tip for countDownPauseTime seconds, with resumeProgress as the tip's callback.
        // With a trigger count of 3, taps 3, 6 and 9 each pause it.
        if (isLoadingStarted) {
            countDownClickCount++;
            if (countDownClickCount >= globalParams.getTriggerPauseCount()) {
                countDownClickCount = 0;
                if (progressAnimator != null) {
                    progressAnimator.pause();
                }
                // One tip view is reused across pauses, and the container is emptied before it is
                // added again.
                if (countDownView == null) {
                    countDownView = new ToastTipView(getContext());
                }
                flToastContainer.removeAllViews();
                flToastContainer.addView(countDownView);
                countDownView.showTip(globalParams.getCountDownClickTips(), globalParams.getCountDownPauseTime() * 1000, this::resumeProgress);
                AdSdkUtils.dispatchEvent(10010002, null);
            }
        } else {
            // Before loading, each tap adds to loadingClickCount and shows a fresh two-second tip
            // with no follow-up action.
            loadingClickCount += 1;
            ToastTipView tempToast = new ToastTipView(getContext());
            flToastContainer.removeAllViews();
            flToastContainer.addView(tempToast);
            tempToast.showTip(globalParams.getLoadingClickTips(), 2000, () -> {

            });
        }
    }

    public void setLoadingCancelCallback(LoadingCancelListener loadingCancelCallback) {
        this.loadingCancelCallback = loadingCancelCallback;
    }
}
