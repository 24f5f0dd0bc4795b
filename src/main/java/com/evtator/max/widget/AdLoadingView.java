/*
 * Loading overlay for the rewarded ad screen that starts in a waiting state and can switch to a
 * timed count-down. Its timing and texts come from AdGlobalParams, read once in the constructor.
 * Before the count-down, taps are counted and answered with a short tip. After cancelSeconds, back
 * may open a confirm panel whose confirm button calls cancelCallback. startCountDown removes the
 * pending cancel enablement, hides the panel and animates a donut from 0 to 100 over
 * countDownSeconds; taps during it can pause the animator for a while.
 */
package com.evtator.max.widget;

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
import com.evtator.max.R;

import ads.launcher.AdLauncher;
import ads.loading.LoadingAnimatorListener;
import ads.loading.LoadingCancelListener;
import ads.loading.LoadingFinishListener;
import ads.loading.ToastView;
import ads.core.report.AdSdkUtils;

/**
 * LoadingView efficiency depend on {@link AdGlobalParams}
 */
public class AdLoadingView extends FrameLayout implements View.OnClickListener {

	public AdGlobalParams adParams;
	public Handler handler;
	
	/** Count-down duration in seconds */
	public int countDownSeconds;
	/** Confirm cancel panel show right after seconds */
	public int cancelSeconds;
	/**
	 * Taps made before the count-down; the activity reads it through getLoadingClickCount.
	 */
	public int clickCount;
	/** Click times to pause counting */
	public int pauseClickCount;
	/**
	 * Set by startCountDown; it switches onClick from counting taps to pausing the count-down.
	 */
	public boolean counting;
	/** Whether back press may open the confirm cancel panel */
	public boolean cancelEnabled;
	
	public TextView tipsText;
	public TextView countDownText;
	public ConstraintLayout confirmLayout;
	public DonutProgress donutProgress;
	public FrameLayout toastContainer;
	public ToastView clickTipView;
	
	public View cancelButton;
	public View confirmButton;
	
	public LoadingFinishListener countDownListener;
	public LoadingCancelListener cancelCallback;
	
	/**
	 * Created anew on each startCountDown and null before that, which is why pause and resume
	 * check it.
	 */
	public ValueAnimator progressAnimator;
	
	public void setLoadingCancelCallback(LoadingCancelListener cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	public AdLoadingView(@NonNull Context context) {
		this(context, null);
	}

	public AdLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		adParams = AdLauncher.getInstance().getGlobalParams();
		countDownSeconds = adParams.getLoadingCountDownTime();
		cancelSeconds = adParams.getLoadingCancelTime();
		handler = new Handler();
		
		LayoutInflater.from(getContext()).inflate(R.layout.layout_max_ad_loading, this, true);
		
		tipsText = findViewById(R.id.txt_loading_tips);

		donutProgress = findViewById(R.id.donut_progress);
		countDownText = findViewById(R.id.txt_count_down);

		toastContainer = findViewById(R.id.fl_toast_container);

		confirmLayout = findViewById(R.id.cl_confirm);
		confirmButton = findViewById(R.id.btn_confirm);
		
		cancelButton = findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(v -> {
			toggleConfirmPanel();
			
			AdSdkUtils.dispatchSimpleEvent(10010006);
		});

		tipsText.setText(adParams.getLoadingText());
		donutProgress.setMax(100);

		// A tap anywhere on the overlay goes to onClick.
		setOnClickListener(this);

		//Enable cancel after cancelSeconds unless counting has started
		handler.postDelayed(() -> {
			// Example: with cancelSeconds 5 the flag turns on after 5000 ms. startCountDown
			// removes this pending task, so it does not run once counting has started.
			if (!counting) {
				cancelEnabled = true;
			}
		}, cancelSeconds * 1000);
	}
	
	/**
	 * Showing the panel installs a new confirm listener each time, replacing the previous one, and
	 * dispatches an event; hiding it does neither.
	 */
	public final void toggleConfirmPanel() {
		if (confirmLayout.getVisibility() == View.VISIBLE) {
			confirmLayout.setVisibility(View.GONE);
		} else {
			confirmLayout.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener(v -> {
				if (cancelCallback != null) {
					cancelCallback.onLoadingCancel();
				}
				
				AdSdkUtils.dispatchSimpleEvent(10010005);
			});
			
			AdSdkUtils.dispatchSimpleEvent(10010004);
		}
	}

	@Override
	public void onClick(View v) {
		// While counting, every getTriggerPauseCount taps pause the animator and show the pause
		// tip for getCountDownPauseTime seconds, with resumeProgress passed as the finish action,
		// and the counter restarts from 0. Example: a trigger of 3 and a pause time of 2 make the
		// third tap pause for 2000 ms.
		if (counting) {
			pauseClickCount++;
			//Pause loadingView count down time until user stop clicking
			if (pauseClickCount >= adParams.getTriggerPauseCount()) {
				pauseClickCount = 0;
				
				if (progressAnimator != null) {
					progressAnimator.pause();
				}
				
				// One tip view is kept and reused across pauses.
				if (clickTipView == null) {
					clickTipView = new ToastView(getContext());
				}
				
				// Clearing the container first keeps only one toast on screen.
				toastContainer.removeAllViews();
				toastContainer.addView(clickTipView);

				clickTipView.showMessage(adParams.getCountDownClickTips(),
				                         adParams.getCountDownPauseTime() * 1000, this::resumeProgress);
				
				AdSdkUtils.dispatchEvent(10010002, null);
			}
		} else {
			// Outside the count-down, each tap raises clickCount and shows the loading tip for
			// 2000 ms in a new toast.
			clickCount++;
			ToastView toastView = new ToastView(getContext());

			toastContainer.removeAllViews();
			toastContainer.addView(toastView);
			
			toastView.showMessage(adParams.getLoadingClickTips(), 2000L, () -> {

			});
		}
		
	}
	
	public final void resumeProgress() {
		if (progressAnimator != null) {
			progressAnimator.resume();
		}
	}
	
	public int getLoadingClickCount() {
		return clickCount;
	}
	
	public boolean isConfirmShowing() {
		// False also when confirmLayout is null.
		return confirmLayout != null && confirmLayout.getVisibility() == VISIBLE;
	}
	
	/**
	 * Start animator to run progress donut-view from 0 to 100
	 * over countDownSeconds
	 */
	public void startCountDown(LoadingFinishListener finishListener) {
		// Kept on the view; the LoadingAnimatorListener added below is built from this view.
		this.countDownListener = finishListener;
		
		if (handler != null) {
			// Drops the pending cancel-enable task, so back can't reopen the panel during the
			// count-down.
			handler.removeCallbacksAndMessages(null);
		}
		
		confirmLayout.setVisibility(View.GONE);
		cancelEnabled = false;
		counting = true;
		
		donutProgress.setVisibility(View.VISIBLE);
		
		progressAnimator = ValueAnimator.ofInt(0, 100);
		// Linear timing gives every progress unit the same time: countDownSeconds 5 gives 50 ms
		// per unit.
		progressAnimator.setDuration(countDownSeconds * 1000);
		progressAnimator.setInterpolator(new LinearInterpolator());
		progressAnimator.addUpdateListener(animation -> {
			try {
				if (donutProgress != null) {
					int value = (Integer) animation.getAnimatedValue();
					donutProgress.setProgress(value);

					// Integer math with a floor of 1. For 5 seconds, value 50 gives 5 - 250/100 =
					// 3, and value 100 gives 0, which is shown as 1 s.
					int leftSecond = countDownSeconds - countDownSeconds * value / 100;
					if (leftSecond <= 1) {
						leftSecond = 1;
					}
					countDownText.setText(leftSecond + " s");

					tipsText.setText(adParams.getCountDownLoadingText());
				}
			} catch (Exception e) {
				// An exception in one update is printed, and the animation goes on.
				e.printStackTrace();
			}
		});
		progressAnimator.addListener(new LoadingAnimatorListener(this));
		progressAnimator.start();
		
		AdSdkUtils.dispatchEvent(10010001, null);
	}
}
