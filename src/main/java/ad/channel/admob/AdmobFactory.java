/*
 * Builds the Admob versions of the ad-provider factory. Each request method casts the opaque
 * channel object to AdChannelBean and wraps it, with the context, ad unit id and params, in a
 * request object for one format. The shower and initializer methods return new helper objects.
 * Offer walls get neither a request nor a shower here. Callers pick a format and get a request,
 * then pass the loaded AdmobInstance items to the matching shower.
 */
package ad.channel.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.channel.admob.banner.AdmobBannerRequest;
import ad.channel.admob.interstitial.AdmobInterstitialRequest;
import ad.channel.admob.interstitial.AdmobInterstitialShower;
import ads.admob.nativead.NativeAdProvider;
import ads.admob.rewarded.RewardedShowHandler;
import ads.admob.rewarded.RewardedAdProvider;
import ads.ad.common.init.SdkInitializer;
import ad.loader.listener.InterstitialAdShower;
import ad.event.notify.OfferWallAdShower;
import ad.event.tracker.RewardVideoAdShower;
import ad.request.AdProviderFactory;
import ad.request.AdRequestBase;

public class AdmobFactory implements AdProviderFactory {

    @Override
    public AdRequestBase createBannerRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        // The channel must be an AdChannelBean, or this cast throws ClassCastException before any
        // request is built; every create...Request method below makes the same cast.
        AdChannelBean adLib = (AdChannelBean) channel;
        return new AdmobBannerRequest(context, adLib, adUnitId, params);
    }

    @Override
    public AdRequestBase createInterstitialRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        return new AdmobInterstitialRequest(context, adLib, adUnitId, params);
    }

    @Override
    public AdRequestBase createNativeRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        return new NativeAdProvider(context, adLib, adUnitId, params);
    }

    @Override
    public AdRequestBase createOfferWallRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        // Returns null for the offer wall, so callers must handle getting no request.
        return null;
    }

    @Override
    public AdRequestBase createRewardRequest(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        // Rewarded video requests are served by RewardedAdProvider.
        return new RewardedAdProvider(context, adLib, adUnitId, params);
    }

    @Override
    public InterstitialAdShower<AdmobInstance> createInterstitialShower() {
        return new AdmobInterstitialShower();
    }

    @Override
    public SdkInitializer createSdkInitializer() {
        return new AdmobSdkInitializer();
    }

    @Override
    public RewardVideoAdShower<AdmobInstance> createRewardVideoShower() {
        // Rewarded ads are shown by RewardedShowHandler, the counterpart of the RewardedAdProvider
        // built in createRewardRequest.
        return new RewardedShowHandler();
    }

    @Override
    public OfferWallAdShower<AdmobInstance> createOfferWallShower() {
        // Returns null; this channel supplies no offer-wall shower.
        return null;
    }
}
