/*
 * A test screen that triggers each ad path on demand. initView starts an advertising-ID lookup,
 * and the button handlers do one of four things: show a reward dialog, open the AppLovin mediation
 * debugger, load a banner into a container, or ask AdLauncher for an interstitial or a rewarded
 * video. AdTestActivity_ViewBinding fills flBannerContainer, so the container is null until that
 * binding has run.
 */
package com.evtator.water.adhelp;

import android.graphics.Color;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.sdk.AppLovinSdk;
import com.evtator.common.base.view.activity.BaseActivity;
import com.evtator.water.R;

import app.update.AppUtils;
import ads.banner.BannerAdView;
import ads.bridge.AdvertisingIdCallback;
import ads.bridge.AdvertisingIdTask;
import ads.launcher.AdActionListener;
import ads.launcher.AdLauncher;

public class AdTestActivity extends BaseActivity {

    /**
     * Filled by the binding. onClickBanner adds every new banner view here.
     */
    @BindView(R.id.fl_banner_container)
    public FrameLayout flBannerContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_test;
    }

    @Override
    public void initView() {
        super.initView();
        AdvertisingIdCallback callback = new AdvertisingIdCallback() {
            @Override
            public void onIdReceived(String advertisingId) {

            }
        };
        // The activity is passed as context, and the callback receives the ID once the task
        // reports it.
        AdvertisingIdTask task = new AdvertisingIdTask(this, callback);
        task.execute();
    }

    /**
     * These handlers are reached through AdTestActivity_ViewBinding, which calls them from a
     * DebouncingOnClickListener.
     */
    @OnClick
    public void onClickTest() {
        // Uses this activity's support fragment manager, so the dialog is attached to this screen.
        AppUtils.showGetRewardDialog(getSupportFragmentManager(), 100);
    }

    @OnClick
    public void onClickDebug() {
        AppLovinSdk.getInstance( this ).showMediationDebugger();
    }

    @OnClick
    public void onClickBanner() {
        // Each click builds and adds a new banner without removing earlier ones, so repeated
        // clicks stack several banners in the container.
        BannerAdView bannerAdView = new BannerAdView(this);
        // Alpha 00 in the leading hex pair makes the loading background fully transparent.
        bannerAdView.setLoadingBackgroundColor(Color.parseColor("#00ffffff"));
        bannerAdView.setLoadingRes(R.mipmap.loading);
        // A MATCH_PARENT width with a WRAP_CONTENT height lets the banner decide its own height.
        flBannerContainer.addView(bannerAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        bannerAdView.loadBanner(this, "AD_POSITION_COMMON_BANNER");
    }

    @OnClick
    public void onClickInterstitial() {
        // The interstitial and rewarded-video handlers differ only in the first argument (3 here,
        // 1 below) and the placement key. The listener receives an int result.
        AdLauncher.getInstance().showAd(3, "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", new AdActionListener() {
            @Override
            public void onAdAction(int result) {

            }
        });
    }

    @OnClick
    public void onClickVideo() {
        AdLauncher.getInstance().showAd(1, "AD_POSITION_COMMON_RWDVIDEO", new AdActionListener() {
            @Override
            public void onAdAction(int result) {

            }
        });
    }


}
