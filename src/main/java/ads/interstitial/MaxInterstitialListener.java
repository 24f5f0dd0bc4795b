/*
 * Passes MAX interstitial events to the InterstitialLoader's callback and drives its retry loop. A
 * load success reports true. A load failure increments retryCount, then either reports false once
 * the count is past maxRetries or posts loadInterstitial on the loader's handler after retryDelay
 * seconds. Display maps to onAdShow and hide maps to onAdClose; the other events are only logged.
 */
package ads.interstitial;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

import ad.util.LogUtil;

public class MaxInterstitialListener implements MaxAdViewAdListener {

    public final InterstitialLoader loader;

    public MaxInterstitialListener(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdLoaded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        // Goes through notifyResult, which skips a null callback.
        loader.notifyResult(true);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdLoadFailed code = " + errorCode + " id = " + adUnitId);
        //重试逻辑
        if (++loader.retryCount > loader.maxRetries) {
            loader.notifyResult(false);
        } else {
            // The delay is read when the failure arrives; a retryDelay of 4 posts the reload after
            // 4000 ms, and that reload doubles it to 8.
            loader.handler.postDelayed(() -> loader.loadInterstitial(), 1000 * loader.retryDelay);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdDisplayed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        // Callbacks are optional, so each forwarded event checks for null.
        if (loader.callback != null) {
            loader.callback.onAdShow();
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdHidden name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        if (loader.callback != null) {
            loader.callback.onAdClose();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdClicked name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdExpanded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdCollapsed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Interstitial onAdDisplayFailed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId() + " code = " + errorCode);
    }
}
