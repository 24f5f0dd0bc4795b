/*
 * Plays a rewarded video for the position code and AdParams from the launching intent behind an
 * AdLoadingView. The loader's listener records play success and, through onBeforeShow, hands each
 * ad to checkLoadingClick, which shows it at once or only after the loading countdown, depending
 * on the channel's mis-click limit and the taps made on the view. onDestroy reports the outcome,
 * releases the ad and cuts every loader callback.
 */
package com.evtator.adcontent.reward;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.R;
import com.evtator.adcontent.view.AdLoadingView;

import ads.common.text.key.KeyBuilder;
import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;
import ads.core.reward.impl.VideoCallback;
import ads.core.reward.impl.VideoLoader;
import ad.request.AdRequestBase;
import ads.core.AdManager;
import ad.loading.ui.LoadingCancelListener;
import ads.core.report.AdSdkUtils;

import java.util.Iterator;

public class RewardVideoActivity extends AppCompatActivity implements LoadingCancelListener {

    public AdLoadingView layoutLoading;

    public String mAdPositionCode;

    public AdParams mAdParams;

    public VideoLoader mVideoRequestHelper;

    /** 广告是否走完全部流程 */
    public boolean isPlaySuccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_video);
        mAdPositionCode = getIntent().getStringExtra("key_ad_position");
        mAdParams = (AdParams) getIntent().getSerializableExtra("key_ad_params");
        layoutLoading = findViewById(R.id.layout_loading);
        layoutLoading.setLoadingCancelCallback(this);
        requestRewardVideo();
    }

    private void requestRewardVideo() {
        mVideoRequestHelper = new VideoLoader(this, mAdPositionCode);
        KeyBuilder.appendAndLog(KeyBuilder.create("Video start Request video ad, position  = "), mVideoRequestHelper.adChannel, "AdLib");
        mVideoRequestHelper.completed = false;
        mVideoRequestHelper.listener = new VideoListener(this) {

            @Override
            public void onPlaySuccess() {
                isPlaySuccess = true;
            }

            @Override
            public boolean onBeforeShow(AdItem ad) {
                checkLoadingClick(ad);
                return true;
            }
        };
        mVideoRequestHelper.adParams = mAdParams;
        // Only request from the network when no cached ad could be used
        if (!mVideoRequestHelper.showCachedAd()) {
            mVideoRequestHelper.load();
            AdSdkUtils.reportRawTimeEvent(mVideoRequestHelper.adChannel, mVideoRequestHelper.adParams, "", "", 1, 0L);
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
        if (isPlaySuccess) {
            Bundle bundle = new Bundle();
            bundle.putString("code", mAdPositionCode);
            AdSdkUtils.dispatchEvent(10017, bundle);
        }
        AdManager.getInstance().notifyResult(isPlaySuccess ? 1 : 2);
        if (mVideoRequestHelper != null) {
            if (mVideoRequestHelper.currentAd != null) {
                mVideoRequestHelper.currentAd.release();
            }
            // Each pending request's listener, and then the loader's own, is cleared so callbacks
            // arriving after destruction cannot reach this activity or set isPlaySuccess.
            if (AdSdkUtils.isNotEmpty(mVideoRequestHelper.pendingRequests)) {
                Iterator<AdRequestBase> iterator = mVideoRequestHelper.pendingRequests.iterator();
                while (iterator.hasNext()) {
                    iterator.next().listener = null;
                }
                mVideoRequestHelper.pendingRequests.clear();
            }
            mVideoRequestHelper.listener = null;
        }
    }

    @Override
    public void onLoadingCancel() {
        super.onBackPressed();
    }

    /**
     * A limit of 0 shows at once and -1 always waits for the countdown. With a limit of 3, one
     * earlier tap with the panel hidden gives 1 < 3, so the video shows now; after three taps, or
     * while the panel is open, it waits.
     */
    public final void checkLoadingClick(AdItem ad) {
        int maxClickCount = getConfigLoadingClick(ad);
        boolean canShowAd = layoutLoading.getLoadingClickCount() < maxClickCount
                && !layoutLoading.isConfirmPanelShowing();
        boolean isClickSatisfied = maxClickCount != -1 && (maxClickCount <= 0 || canShowAd);
        if (isClickSatisfied) {
            mVideoRequestHelper.show(ad);
        } else {
            if (layoutLoading.isConfirmPanelShowing()) {
                AdSdkUtils.dispatchSimpleEvent(10010007);
            }
            // If the activity is finishing or destroyed when the loading callback runs, the ad
            // goes into AdCacheManager under this position code instead of being shown.
            layoutLoading.startLoading(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    mVideoRequestHelper.show(ad);
                } else {
                    AdCacheManager.getInstance().put(mAdPositionCode, ad);
                }
            });
        }
    }

    /**
     * A null ad or channel gives 0, which checkLoadingClick treats as show at once.
     */
    private int getConfigLoadingClick(@Nullable AdItem ad) {
        int clickLimit = 0;
        if (ad != null && ad.channel != null) {
            clickLimit = ad.channel.getMisClickLimit();
        }
        return clickLimit;
    }

    /** The loader's listener; through it the loader drives this activity. */
    public abstract static class VideoListener implements VideoCallback {
        public final RewardVideoActivity activity;

        public VideoListener(RewardVideoActivity activity) {
            this.activity = activity;
        }
    }
}
