/*
 * Runs one rewarded ad on its own screen. onCreate turns the intent's ad position into a
 * MaxRewardedAd and either loads it or, when it is already ready, hands a success to
 * RewardedLoader. The loader's results come back through the RewardedCallback methods here. After
 * a successful request the ad is shown at once or after the AdLoadingView count-down, depending on
 * the configured mis-click limit and the taps on the loading screen. A missing config, a failed
 * request and an ad close call finish, and a confirmed cancel runs the default back action.
 * onDestroy then sends 1 or 2 to AdLauncher's callback, based on isRewarded.
 */
package com.evtator.max.adcontent.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.max.R;
import com.evtator.max.widget.AdLoadingView;

import ads.config.AdConfigProvider;
import ad.util.LogUtil;
import ad.util.StringUtils;
import ads.rewarded.RewardedAdListener;
import ads.rewarded.RewardedCallback;
import ads.rewarded.RewardedLoader;
import ads.launcher.AdActionListener;
import ads.launcher.AdLauncher;
import ads.loading.LoadingCancelListener;
import ads.core.report.AdSdkUtils;

/**
 * Shows a rewarded ad behind an AdLoadingView. Whatever happens, onDestroy reports the outcome to
 * AdLauncher's callback.
 */
public class VideoAdActivity extends AppCompatActivity implements RewardedCallback, LoadingCancelListener {

    public RewardedLoader videoAdHelper;
    public AdLoadingView layoutLoading;

    /**
     * Key used to look up the channel config in AdConfigProvider, read from the "key_ad_position"
     * intent extra.
     */
    public String mAdPositionCode;

    /**
     * Set by onGetRwd and read once in onDestroy to choose the reported result.
     */
    public boolean isRewarded;
    /**
     * True when the count-down ended while the activity was not resumed; onResume then clears it
     * and shows the ad.
     */
    public boolean isBackground;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_video_ad);

        layoutLoading = findViewById(R.id.layout_loading);
        layoutLoading.setLoadingCancelCallback(this);

        videoAdHelper = new RewardedLoader();
        videoAdHelper.callback = this;

        mAdPositionCode = getIntent().getStringExtra("key_ad_position");

        AdChannelBean channelBean = AdConfigProvider.getChannelBean(mAdPositionCode);
        // Without a channel bean, or with an empty DSP position code, there is nothing to load, so
        // the screen closes and onDestroy reports 2.
        if (channelBean != null && StringUtils.isNotEmpty(channelBean.getDspPositionCode())) {
            videoAdHelper.rewardedAd = MaxRewardedAd.getInstance(channelBean.getDspPositionCode(), this);
            videoAdHelper.rewardedAd.setListener(new RewardedAdListener(videoAdHelper));
            // An ad that is already ready is handed to the loader as a successful result instead
            // of being loaded again.
            if (videoAdHelper.rewardedAd.isReady()) {
                videoAdHelper.notifyResult(true);
            } else {
                videoAdHelper.rewardedAd.loadAd();
            }
        } else {
            LogUtil.logLongWithTag("AdLib", "Ad config is empty");
            onAdClose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoAdHelper != null) {
            // Detaches this activity from the loader and drops the loader handler's queued
            // messages before the result is reported.
            videoAdHelper.callback = null;
            Handler handler = videoAdHelper.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        AdLauncher launcher = AdLauncher.getInstance();
        // 1 when the reward was granted, otherwise 2
        int result = isRewarded ? 1 : 2;
        AdActionListener actionListener = launcher.callback;
        if (actionListener != null) {
            actionListener.onAdAction(result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isBackground && videoAdHelper != null) {
            isBackground = false;
            videoAdHelper.showRewardedAd();
        }
    }

    @Override
    public void onBackPressed() {
        AdSdkUtils.dispatchSimpleEvent(10010003);

        // While the loading view exists, back never leaves directly. It only toggles the confirm
        // panel, and only once cancelEnabled is set; the default back runs only when layoutLoading
        // is null.
        if (layoutLoading != null) {
            if (layoutLoading.cancelEnabled) {
                layoutLoading.toggleConfirmPanel();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetch ad fail or success
     */
    @Override
    public void onRequestResult(boolean isSuccess) {
        this.isRequestSuccess = isSuccess;

        // A failed request closes the screen, and onDestroy then reports 2.
        if (isSuccess) {
            checkLoadingClick();
        } else {
            finish();
        }
    }

    public boolean isRequestSuccess;

    /**
     * Chooses between showing the ad now and counting down first. A limit of -1 always counts
     * down. A positive limit counts down once the taps before the count-down reach it or the
     * confirm panel is open. Example: limit 3 with 2 taps and no panel shows the ad at once, while
     * 3 taps starts the count-down.
     */
    private void checkLoadingClick() {
        int confirmLoadingTimes = getConfigLoadingClick();
        boolean isClickLimit = layoutLoading.getLoadingClickCount() >= confirmLoadingTimes
                               || layoutLoading.isConfirmShowing();
        if (confirmLoadingTimes == -1
            || (confirmLoadingTimes > 0 && isClickLimit)) {
            if (layoutLoading.isConfirmShowing()) {
                AdSdkUtils.dispatchSimpleEvent(10010007);
            }
            layoutLoading.startCountDown(() -> {
                // The ad is shown only while resumed; otherwise the show is deferred to onResume
                // through isBackground.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    videoAdHelper.showRewardedAd();
                } else {
                    isBackground = true;
                }
            });
        } else {
            videoAdHelper.showRewardedAd();
        }
    }


    /**
     * Mis-click limit configured for the current ad position
     */
    private int getConfigLoadingClick() {
        // Returns 0 when the position has no channel bean, which makes checkLoadingClick show the
        // ad without a count-down.
        AdChannelBean channelBean = AdConfigProvider.getChannelBean(mAdPositionCode);
        if (channelBean != null) {
            return channelBean.getMisClickLimit();
        }
        return 0;
    }

    /**
     * Video show on screen -> hide loading
     */
    @Override
    public void onAdShow() {
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onAdClose() {
        finish();
    }

    @Override
    public void onGetRwd() {
        isRewarded = true;
    }

    @Override
    public void onLoadingCancel() {
        // Calls the superclass back handling directly, skipping this class's override, so no event
        // is dispatched and the panel isn't toggled again.
        super.onBackPressed();
    }
}
