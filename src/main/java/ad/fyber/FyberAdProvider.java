/*
 * Works as the factory the ad layer calls for Fyber objects. createOfferWallRequest builds a
 * FyberAdRequest from the channel, and createOfferWallShower returns a FyberOfferWallShower to
 * display the FyberOfferWallAd items that request produces. The constructor writes the app id and
 * token into static fields, so every reader of FyberAdProvider.appId or appToken sees the values
 * from the most recently constructed provider.
 */
package ad.fyber;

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
import ad.fyber.request.FyberAdRequest;
import ads.ad.fyber.request.FyberOfferWallShower;

/**
 * Only offer-wall requests produce a Fyber request; other formats, the initializer and the
 * interstitial and rewarded-video showers all return null.
 */
public class FyberAdProvider implements AdProviderFactory {

    /**
     * Static, so it is shared by all providers; each constructor call overwrites it.
     */
    public static String appId;
    public static String appToken;

    /**
     * Assigns through instance syntax into the static fields, so building a second provider
     * replaces the id and token everywhere.
     */
    public FyberAdProvider(String appId, String appToken) {
        this.appId = appId;
        this.appToken = appToken;
    }

    @Override
    public AdRequestBase createInterstitialRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        // The cast throws ClassCastException for a non-null channel of another type, even though
        // the method returns null afterwards.
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public AdRequestBase createBannerRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public AdRequestBase createNativeRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public AdRequestBase createOfferWallRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        // The request is returned unstarted; FyberAdRequest only calls the SDK once setListener is
        // invoked.
        return new FyberAdRequest(context, (AdChannelBean) channel, adUnitId, params);
    }

    @Override
    public AdRequestBase createRewardRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean bean = (AdChannelBean) channel;
        return null;
    }

    /**
     * Fyber gets no initializer here, so callers must cope with a null result.
     */
    @Override
    public SdkInitializer createSdkInitializer() {
        return null;
    }

    /**
     * Typed to FyberOfferWallAd, the item FyberRequestCallback builds on success.
     */
    @Override
    public OfferWallAdShower<FyberOfferWallAd> createOfferWallShower() {
        return new FyberOfferWallShower();
    }

    @Override
    public RewardVideoAdShower<FyberOfferWallAd> createRewardVideoShower() {
        return null;
    }

    @Override
    public InterstitialAdShower<FyberOfferWallAd> createInterstitialShower() {
        return null;
    }

}
