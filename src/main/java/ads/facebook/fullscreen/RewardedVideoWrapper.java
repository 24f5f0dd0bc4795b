/*
 * Owns one SDK rewarded-video ad and a load config whose listener relays every event to the
 * mutable callback field. The SDK listener is fixed when the config is built, so swapping callback
 * redirects later events. RewardedVideoRequest sets a load listener before loadAd, and
 * RewardedVideoShower replaces it with a RewardedCallbackAdapter before show. isReady decides
 * whether showing is attempted.
 */
package ads.facebook.fullscreen;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class RewardedVideoWrapper {

    public RewardedVideoAd rewardedVideoAd;
    public RewardedVideoAd.RewardedVideoLoadAdConfig loadConfig;
    /**
     * Read at each event, so the listener in place when an event arrives receives it; while null,
     * events are ignored.
     */
    public BaseRewardedVideoListener callback;

    public RewardedVideoWrapper(Context context, String placementId) {
        // The placement id is the channel's position code passed in by RewardedVideoRequest.
        rewardedVideoAd = new RewardedVideoAd(context, placementId);
        // Forwards every SDK event to whichever callback is currently set
        loadConfig = rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onError(final Ad ad, final AdError error) {
                        if (callback != null) {
                            callback.onError(ad, error);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (callback != null) {
                            callback.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (callback != null) {
                            callback.onAdClicked(ad);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        if (callback != null) {
                            callback.onLoggingImpression(ad);
                        }
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (callback != null) {
                            callback.onRewardedVideoCompleted();
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        if (callback != null) {
                            callback.onRewardedVideoClosed();
                        }
                    }
                })
                .build();
    }

    /**
     * True only when the ad has loaded and has not been invalidated, e.g. an ad that loaded but
     * was later invalidated returns false.
     */
    public boolean isReady() {
        return !rewardedVideoAd.isAdInvalidated() && rewardedVideoAd.isAdLoaded();
    }
}
