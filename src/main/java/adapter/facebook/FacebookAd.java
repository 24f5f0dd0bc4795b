/*
 * Wraps one loaded Facebook ad for the shared ad layer, holding whichever SDK object its loader
 * filled in: a banner AdView, a native ad, an interstitial holder or a rewarded video wrapper.
 */
package adapter.facebook;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;

import ads.sdk.lib.model.AdItem;
import ads.facebook.fullscreen.RewardedVideoWrapper;
import adapter.facebook.interstitial.InterstitialHolder;

public class FacebookAd extends AdItem {

    public AdView adView;
    public NativeAd nativeAd;
    public InterstitialHolder interstitial;
    public RewardedVideoWrapper rewardedVideo;

    @Override
    public String getAdChannel() {
        return "FB";
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.interstitialAd.destroy();
        }

        if (adView != null) {
            adView.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (rewardedVideo != null) {
            rewardedVideo.rewardedVideoAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        if (interstitial != null) {
            return interstitial.isAdReady();
        }

        if (nativeAd != null) {
            return nativeAd.isAdLoaded();
        }

        if (rewardedVideo != null) {
            return rewardedVideo.isReady();
        }

        return true;
    }
}
