/*
 * Requests a MAX banner for a configured channel and shows it in this FrameLayout, either right
 * away or after a timed loading placeholder. loadBanner creates the MaxAdView with this view as
 * its listener. onAdLoaded then either inflates the placeholder and schedules attachAdView after
 * loadingTime seconds, or calls attachAdView directly. attachAdView moves the ad view into this
 * container at full width and a fixed height. The destroyed flag is set on detach and makes any
 * still-pending attach return without doing anything.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.max.R;

import ads.config.AdConfigProvider;
import ad.util.LogUtil;
import ad.util.StringUtils;

import ads.launcher.AdLauncher;

import pl.droidsonroids.gif.GifImageView;

/**
 * =====================================================
 * 广告加载
 * =====================================================
 */

public class BannerAdView extends FrameLayout implements MaxAdViewAdListener {

    /**
     * Stays null until loadBanner finds a non-empty position code for the channel; when it is
     * null, attachAdView adds nothing.
     */
    public MaxAdView adView;

    /**
     * Read each time showLoadingView inflates the placeholder, so a change takes effect on the
     * next placeholder only.
     */
    public int loadingBackgroundColor = Color.WHITE;

    public int loadingRes = R.mipmap.loading;

    /**
     * Set in onDetachedFromWindow; attachAdView checks it because it can run from a delayed post
     * after the view is gone.
     */
    public boolean destroyed;

    public boolean showLoading = true;//是否显示loading界面

    /**
     * In seconds, read once from the global params when the view is built; showLoadingView
     * multiplies it by 1000 for the delay in milliseconds.
     */
    public final int loadingTime;

    public BannerAdView(@NonNull Context context) {
        super(context, null, 0);
        loadingTime = AdLauncher.getInstance().getGlobalParams().getBannerLoadingTime();
    }

    public void loadBanner(Activity activity, String channel) {
        AdChannelBean configBean = AdConfigProvider.getChannelBean(channel);
        // With no channel config or an empty position code, nothing is requested and no listener
        // event follows.
        if (configBean != null && StringUtils.isNotEmpty(configBean.getDspPositionCode())) {
            adView = new MaxAdView(configBean.getDspPositionCode(), activity);
            adView.setListener(this);
            adView.loadAd();
        }
    }

    public final void showLoadingView() {
            // Inflated with attachToRoot false so the old children can be cleared before it is
            // added.
            View backgroundView = LayoutInflater.from(getContext()).inflate(R.layout.view_max_banner_loading, this, false);
            GifImageView loadingView = backgroundView.findViewById(R.id.view_loading);
            loadingView.setImageResource(loadingRes);
            backgroundView.setBackgroundColor(loadingBackgroundColor);
            removeAllViews();
            addView(backgroundView);
            // The ad replaces the placeholder only when this post runs; for example, loadingTime 3
            // gives a delay of 3000 ms.
            backgroundView.postDelayed(this::attachAdView, loadingTime * 1000);
    }

    public final void attachAdView() {
        try {
            if (destroyed) {
                return;
            }
            boolean isTablet = AppLovinSdkUtils.isTablet(getContext());
            // Banner height in dp: 90 on tablets, 50 otherwise.
            int height = isTablet ? 90 : 50;
            int heightPx = AppLovinSdkUtils.dpToPx(getContext(), height);
            if (adView != null) {
                // A view that already has a parent cannot be added to another ViewGroup, so it is
                // detached first, even when that parent is this container.
                if (adView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) adView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(adView);
                    }
                }
                FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, heightPx);
                adView.setLayoutParams(layoutParams);
                // Removes the loading placeholder, leaving the ad as the only child.
                removeAllViews();
                addView(adView);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed attach leaves the current children
            // in place.
            e.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdLoaded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        try {
            // With showLoading the ad appears only after the placeholder delay; without it, or on
            // a refresh of the ad already shown, the ad is attached at once.
            if (showLoading && adView.getParent() != this) {
                showLoadingView();
            } else {
                attachAdView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        // A failure is only logged; no retry is made here and no placeholder is shown.
        LogUtil.logLongWithTag("AdLib", "Banner onAdLoadFailed code = " + errorCode + " id = " + adUnitId);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdDisplayed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdHidden name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdClicked name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdExpanded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdCollapsed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before destroy so a delayed attachAdView that is still pending returns early.
        destroyed = true;
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Banner onAdDisplayFailed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId() + " code = " + errorCode);
    }


    /**
     * 设置加载占位的背景色
     *
     * @param backgroundColor
     */
    public void setLoadingBackgroundColor(@ColorInt int backgroundColor) {
        // Used only by placeholders inflated after this call; one already on screen keeps its
        // colour.
        loadingBackgroundColor = backgroundColor;
    }

    /**
     * 设置等待成功前显示的gif效果图
     *
     * @param resId
     */
    public void setLoadingRes(int resId) {
        // Like the background colour, applies from the next showLoadingView call.
        this.loadingRes = resId;
    }

}
