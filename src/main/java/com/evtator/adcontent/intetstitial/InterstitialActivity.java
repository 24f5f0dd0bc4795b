/*
 * Shows an interstitial ad for the position code and AdParams taken from the launching intent,
 * with an AdLoadingView in front of it. The loader is given PlaySuccessListener, which sets
 * isPlaySuccess, and it shows a cached ad when it can, otherwise it loads one from the network.
 * onDestroy releases the ad, detaches the listener and reports 1 or 2 to AdManager.
 */
package com.evtator.adcontent.intetstitial;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.config.AdGlobalParams;
import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.R;
import com.evtator.adcontent.view.AdLoadingView;

import ads.common.text.key.KeyBuilder;
import sdk.ad.core.cache.AdCacheManager;
import ad.util.LogUtil;
import ads.sdk.lib.model.AdItem;
import app.ad.interstitial.InterstitialLoader;
import ads.core.AdManager;
import ad.loading.ui.LoadingCancelListener;
import ads.core.report.AdSdkUtils;

public class InterstitialActivity extends AppCompatActivity implements LoadingCancelListener {

    public Handler mHandler;

    public AdLoadingView layoutLoading;

    public String mAdPositionCode;

    public AdParams mAdParams;

    public InterstitialLoader mHelper;

    public int playTime;

    public boolean isRequestSuccess;

    /** 广告是否走完全部流程 */
    public boolean isPlaySuccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);
        mHandler = new Handler();
        AdGlobalParams globalParams = AdManager.getInstance().globalParams;
        if (globalParams == null) {
            globalParams = new AdGlobalParams(new AdGlobalParams.Builder());
        }
        playTime = globalParams.getInterstitialValidPlayTime();
        layoutLoading = findViewById(R.id.layout_loading);
        mAdPositionCode = getIntent().getStringExtra("key_ad_position");
        mAdParams = (AdParams) getIntent().getSerializableExtra("key_ad_params");
        layoutLoading.setLoadingCancelCallback(this);
        requestInterstitialAd();
    }

    private void requestInterstitialAd() {
        mHelper = new InterstitialLoader(mAdPositionCode, this);
        mHelper.listener = new PlaySuccessListener(this);
        mHelper.adParams = mAdParams;
        LogUtil.logLongWithTag("AdLib", KeyBuilder.create("Interstitial start Request ad position  = ").append(mHelper.adChannel).toString());
        // Only request from the network when no cached ad could be used
        if (!mHelper.showCachedAd()) {
            mHelper.load();
            AdSdkUtils.reportRawTimeEvent(mHelper.adChannel, mHelper.adParams, "", "", 1, 0L);
        }
    }

    @Override
    public void onBackPressed() {
        AdSdkUtils.dispatchSimpleEvent(10010003);
        if (layoutLoading != null) {
            if (layoutLoading.isCancelAllowed) {
                layoutLoading.toggleConfirmPanel();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is released and the listener detached, so a late callback cannot set
        // isPlaySuccess after teardown.
        if (mHelper != null) {
            if (mHelper.currentAd != null) {
                mHelper.currentAd.release();
            }
            mHelper.listener = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        AdManager.getInstance().notifyResult(isPlaySuccess ? 1 : 2);
    }

    @Override
    public void onLoadingCancel() {
        // Goes to the superclass directly because this class's onBackPressed would only toggle the
        // confirm panel again; it is reached from the panel's confirm button.
        super.onBackPressed();
    }

    /**
     * A limit of 0 (also the value when the ad or its channel is null) shows the ad at once, and
     * -1 always waits for the countdown. With a limit of 3, one earlier tap on the loading view
     * and the panel hidden shows the ad at once; after three taps, or while the panel is open, it
     * waits.
     */
    public final void checkLoadingClick(AdItem ad) {
        int maxClickCount = getConfigLoadingClick(ad);
        boolean canShowAd = layoutLoading.getLoadingClickCount() < maxClickCount && !layoutLoading.isConfirmPanelShowing();
        boolean isClickSatisfied = maxClickCount != -1 && (maxClickCount <= 0 || canShowAd);
        if (isClickSatisfied) {
            mHelper.show(ad);
        } else {
            if (layoutLoading.isConfirmPanelShowing()) {
                AdSdkUtils.dispatchSimpleEvent(10010007);
            }
            // The ad is shown only if the activity is still alive when the loading callback runs;
            // otherwise it is kept in AdCacheManager under this position code rather than dropped.
            layoutLoading.startLoading(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    mHelper.show(ad);
                } else {
                    AdCacheManager.getInstance().put(mAdPositionCode, ad);
                }
            });
        }
    }

    private int getConfigLoadingClick(@Nullable AdItem ad) {
        int clickLimit = 0;
        if (ad != null && ad.channel != null) {
            clickLimit = ad.channel.getMisClickLimit();
        }
        return clickLimit;
    }
}
