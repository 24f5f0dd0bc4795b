/*
 * Hands the shared ad layer the Facebook objects for each format: a request per load, a stateless
 * shower per show and the SDK initializer. Each create method casts its channel argument to
 * AdChannelBean, so passing any other type throws ClassCastException. The request objects do not
 * load when they are built. For the banner and interstitial requests shown here, loading starts
 * only when the caller passes its callback to setListener, so that call must follow creation.
 */
package adapter.facebook;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ads.ad.common.init.SdkInitializer;
import ad.loader.listener.InterstitialAdShower;
import ad.event.notify.OfferWallAdShower;
import ad.event.tracker.RewardVideoAdShower;
import ad.request.AdProviderFactory;
import ad.request.AdRequestBase;
import adapter.facebook.banner.BannerRequest;
import ads.facebook.fullscreen.RewardedVideoRequest;
import ads.facebook.fullscreen.RewardedVideoShower;
import adapter.facebook.interstitial.InterstitialRequest;
import adapter.facebook.interstitial.InterstitialShower;
import ads.facebook.nativead.FbNativeLoader;

/**
 * Builds the Facebook request, show and init objects for the shared ad layer. Each create
 * method expects an AdChannelBean.
 */
public class FacebookAdFactory implements AdProviderFactory {
    @Override
    public OfferWallAdShower<FacebookAd> createOfferWallShower() {
        return null;
    }

    @Override
    public AdRequestBase createBannerRequest(@NonNull Context context, @NonNull Object channelBean, String adUnitId, AdParams params) {
        AdChannelBean channel = (AdChannelBean) channelBean;
        // BannerRequest uses the fixed type code 4 when it calls its base class, and it starts
        // loading only when setListener is called.
        return new BannerRequest(context, channel, adUnitId, params);
    }

    @Override
    public AdRequestBase createInterstitialRequest(@NonNull Context context, @NonNull Object channelBean, String adUnitId, AdParams params) {
        AdChannelBean channel = (AdChannelBean) channelBean;
        // InterstitialRequest uses the fixed type code 3 and holds its InterstitialAd in an
        // InterstitialHolder, which is created inside setListener.
        return new InterstitialRequest(context, channel, adUnitId, params);
    }

    @Override
    public AdRequestBase createRewardRequest(@NonNull Context context, @NonNull Object channelBean, String adUnitId, AdParams params) {
        AdChannelBean channel = (AdChannelBean) channelBean;
        return new RewardedVideoRequest(context, channel, adUnitId, params);
    }

    @Override
    public AdRequestBase createOfferWallRequest(@NonNull Context context, @NonNull Object channelBean, String adUnitId, AdParams params) {
        AdChannelBean channel = (AdChannelBean) channelBean;
        return null;
    }

    @Override
    public AdRequestBase createNativeRequest(@NonNull Context context, @NonNull Object channelBean, String adUnitId, AdParams params) {
        AdChannelBean channel = (AdChannelBean) channelBean;
        return new FbNativeLoader(context, channel, adUnitId, params);
    }

    @Override
    public InterstitialAdShower<FacebookAd> createInterstitialShower() {
        // InterstitialShower has no fields, so a fresh instance per call behaves the same as a
        // shared one.
        return new InterstitialShower();
    }

    @Override
    public SdkInitializer createSdkInitializer() {
        // The initializer calls its callback with success as soon as the SDK's initialize call
        // returns.
        return new FacebookSdkInitializer();
    }

    @Override
    public RewardVideoAdShower<FacebookAd> createRewardVideoShower() {
        return new RewardedVideoShower();
    }
}
