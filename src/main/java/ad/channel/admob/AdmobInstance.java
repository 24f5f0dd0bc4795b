/*
 * Holds one loaded Admob ad of any format in the field that matches its kind, reports readiness
 * from the rewarded or interstitial ad, and releases native and banner resources on destroy.
 */
package ad.channel.admob;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.sdk.lib.model.AdItem;

public class AdmobInstance extends AdItem {
    public UnifiedNativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public AdView bannerView;
    public RewardedAd rewardedAd;

    @Override
    public String getAdChannel() {
        return "Admob";
    }

    @Override
    public boolean isReady() {
        // Rewarded is checked before interstitial; an item with neither, such as a banner or
        // native ad, counts as ready at once.
        if (rewardedAd != null) {
            return rewardedAd.isLoaded();
        } else if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        }
        return true;
    }

    @Override
    public void destroy() {
        // The native ad and the banner view are released here.
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        if (null != bannerView) {
            bannerView.destroy();
        }
    }
}
