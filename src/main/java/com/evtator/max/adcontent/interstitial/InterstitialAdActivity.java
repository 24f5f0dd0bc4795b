/*
 * Loads and shows one interstitial ad for the position code passed in the intent, behind a loading
 * view. onCreate builds a MaxInterstitialAd from that position's config and sets this activity as
 * the InterstitialLoader's callback. It then either reports a ready ad at once or starts a load. A
 * successful result may first run a mis-click countdown, after which showAd runs or, if the
 * activity is not resumed, waits for onResume. isRewarded turns true after the configured play
 * time and is reported to the launcher's listener in onDestroy.
 */
package com.evtator.max.adcontent.interstitial;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.max.R;
import com.evtator.max.widget.AdLoadingView;

import ads.core.report.AdSdkUtils;
import ads.config.AdConfigProvider;
import ad.util.LogUtil;
import ad.util.StringUtils;
import ads.interstitial.MaxInterstitialListener;
import ads.interstitial.InterstitialCallback;
import ads.interstitial.InterstitialLoader;
import ads.launcher.AdActionListener;
import ads.launcher.AdLauncher;
import ads.loading.LoadingCancelListener;

/**
 * 插屏广告Activity
 */
public class InterstitialAdActivity extends AppCompatActivity implements LoadingCancelListener, InterstitialCallback {

    public String mAdPositionCode;
    public AdLoadingView layoutLoading;
    public InterstitialLoader interstitialHelper;
    public boolean isRequestSuccess;
    public boolean isRewarded;
    public Handler mHandler;
    /**
     * Minimum play time in seconds; it is multiplied by 1000 for postDelayed, and zero or less
     * grants isRewarded as soon as the ad shows.
     */
    public int playTime;
    /**
     * Set when the countdown ends while the activity is not resumed; onResume clears it and shows
     * the ad then.
     */
    public boolean isBackground;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_max_interstitial_ad);

        layoutLoading = findViewById(R.id.layout_loading);
        layoutLoading.setLoadingCancelCallback(this);

        mHandler = new Handler();

        // 初始化插屏广告对象
        interstitialHelper = new InterstitialLoader();
        // The loader calls back into onReqResult, onAdShow and onAdClose; onDestroy clears this so
        // late events do not reach a finished activity.
        interstitialHelper.callback = this;
        playTime = AdLauncher.getInstance().getGlobalParams().getInterstitialValidPlayTime();

        mAdPositionCode = getIntent().getStringExtra("key_ad_position");

        AdChannelBean bean = AdConfigProvider.getChannelBean(mAdPositionCode);

        // A missing config or empty DSP code closes the activity at once through onAdClose.
        if (null != bean && StringUtils.isNotEmpty(bean.getDspPositionCode())) {
            String dspPositionCode = bean.getDspPositionCode();
            interstitialHelper.interstitialAd = new MaxInterstitialAd(dspPositionCode, this);
            interstitialHelper.interstitialAd.setListener(new MaxInterstitialListener(interstitialHelper));
            // 已有缓存广告时直接回调加载结果，否则发起请求
            if (interstitialHelper.interstitialAd.isReady()) {
                interstitialHelper.notifyResult(true);
            } else {
                interstitialHelper.interstitialAd.loadAd();
            }
        } else {
            LogUtil.logLongWithTag("AdLib", "Ad config is empty");
            onAdClose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mHandler) {
            // Drops a pending reward timer so it cannot fire after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != interstitialHelper) {
            interstitialHelper.callback = null;
            Handler handler = interstitialHelper.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }


        AdActionListener callback = AdLauncher.getInstance().callback;
        if (callback != null) {
            // Reports 1 when the ad stayed up for playTime and 2 otherwise, including when no ad
            // was ever shown.
            callback.onAdAction(isRewarded ? 1 : 2);
        }

    }

    @Override
    public void onAdShow() {
        // 插屏广告隐藏loading
        layoutLoading.setVisibility(View.GONE);
        if (playTime > 0) {
            // For example, playTime 5 posts after 5000 ms; closing before then leaves isRewarded
            // false.
            mHandler.postDelayed(() -> isRewarded = true, playTime * 1000);
        } else {
            isRewarded = true;
        }
    }

    @Override
    public void onAdClose() {
        finish();
    }

    @Override
    public void onReqResult(boolean isSuccess) {
        // 广告请求结果
        this.isRequestSuccess = isSuccess;
        if (isSuccess) {
            // 处理误触弹窗
            checkLoadingClick();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBackground) {
            if (null != interstitialHelper) {
                isBackground = false;
                interstitialHelper.showAd();
            }
        }
    }

    /**
     * 处理误触弹窗
     */
    private void checkLoadingClick() {
        int configClick = getConfigLoadingClick();
        // 是否需要用户点击弹窗继续查看
        boolean needConfirm = layoutLoading.getLoadingClickCount() >= configClick || layoutLoading.isConfirmShowing();
        // A limit of -1 always counts down, and a positive limit counts down once the click count
        // reaches it or the confirm panel is open. For example, limit 3 with 3 clicks counts down,
        // but 1 click shows at once, as does a limit of 0.
        if (configClick == -1 || (configClick > 0 && needConfirm)) {
            if (layoutLoading.isConfirmShowing())
                AdSdkUtils.dispatchSimpleEvent(10010007);
            // 展示提示并倒计时
            layoutLoading.startCountDown(() -> {
                // showAd runs only while resumed; otherwise it is deferred to onResume.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    interstitialHelper.showAd();
                } else {
                    isBackground = true;
                }
            });
        } else {
            interstitialHelper.showAd();
        }
    }

    /**
     * 禁止继续广告之前，获取当前配置的误触次数
     */
    private int getConfigLoadingClick() {
        AdChannelBean config = AdConfigProvider.getChannelBean(mAdPositionCode);
        // With no config the limit is 0, so the ad shows without a countdown.
        return null != config ? config.getMisClickLimit() : 0;
    }

    @Override
    public void onBackPressed() {
        AdSdkUtils.dispatchSimpleEvent(10010003);
        // While the loading view exists, back only toggles the confirm panel when cancelEnabled
        // and never closes the activity.
        if (null != layoutLoading) {
            if(layoutLoading.cancelEnabled)
                layoutLoading.toggleConfirmPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadingCancel() {
        // Called when the user confirms cancel; it calls the superclass method directly so the
        // overridden onBackPressed is skipped and the activity closes.
        super.onBackPressed();
    }

}
