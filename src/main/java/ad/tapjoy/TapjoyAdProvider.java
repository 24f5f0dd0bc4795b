/*
 * Supplies Tapjoy's request, shower and initializer objects through the AdProviderFactory methods.
 * The key given to the constructor is kept in a static field that TapjoyInitializer reads when it
 * connects, so a provider must be built before initialization runs. Both showers are typed to
 * TapjoyOfferWallAd items, and the video and offer-wall paths each pair a request class with a
 * matching shower.
 */
package ad.tapjoy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.loader.listener.InterstitialAdShower;
import ad.event.notify.OfferWallAdShower;
import ad.event.tracker.RewardVideoAdShower;
import ads.ad.common.init.SdkInitializer;
import ad.request.AdProviderFactory;
import ad.request.AdRequestBase;
import ad.tapjoy.offerwall.OfferWallRequest;
import ad.tapjoy.offerwall.OfferWallShower;
import ad.tapjoy.video.VideoRequest;
import ad.tapjoy.video.VideoShower;

/**
 * Reward requests map to VideoRequest and offer-wall requests to OfferWallRequest; interstitial,
 * banner and native return null.
 */
public class TapjoyAdProvider implements AdProviderFactory {

    /**
     * Static and read by TapjoyInitializer.initialize; it stays empty until a provider is
     * constructed, and the latest provider's key replaces any earlier one.
     */
    public static String appKey = "";

    public TapjoyAdProvider(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public AdRequestBase createInterstitialRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        // The cast throws ClassCastException for a non-null channel of another type before null is
        // returned.
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public AdRequestBase createBannerRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public AdRequestBase createRewardRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        // Requires an AdChannelBean channel; any other type fails the cast with
        // ClassCastException.
        return new VideoRequest(context, (AdChannelBean) channel, adUnitId, params);
    }

    @Override
    public AdRequestBase createOfferWallRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        return new OfferWallRequest(context, (AdChannelBean) channel, adUnitId, params);
    }

    @Override
    public AdRequestBase createNativeRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public SdkInitializer createSdkInitializer() {
        // A fresh initializer on each call; it reads appKey when initialize runs, not at creation.
        return new TapjoyInitializer();
    }

    @Override
    public OfferWallAdShower<TapjoyOfferWallAd> createOfferWallShower() {
        // The offer-wall and video show handlers.
        return new OfferWallShower();
    }

    @Override
    public RewardVideoAdShower<TapjoyOfferWallAd> createRewardVideoShower() {
        return new VideoShower();
    }

    @Override
    public InterstitialAdShower<TapjoyOfferWallAd> createInterstitialShower() {
        // No interstitial support for this channel; callers get null.
        return null;
    }

}
