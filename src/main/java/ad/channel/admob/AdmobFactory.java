package ad.channel.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.channel.admob.banner.AdmobBannerRequest;
import ad.channel.admob.interstitial.AdmobInterstitialRequest;
import ad.channel.admob.interstitial.AdmobInterstitialShower;
import ads.admob.nativead.NativeAdProvider;
import app.ad.admob.nativead.NativeAdTracker;
import ads.admob.rewarded.RewardedAdProvider;
import app.ad.core.init.SdkInitializer;
import ad.loader.listener.AdLoadCallback;
import ad.event.notify.EventListener;
import ad.event.tracker.TrackerCallback;
import ad.request.AdProviderFactory;
import ad.request.AdRequestBase;

/**
 * Builds the Admob request, show, init and tracking objects; every create method expects channel
 * to be an AdChannelBean and throws ClassCastException otherwise.
 */
public class AdmobFactory implements AdProviderFactory {

    @Override
    public AdRequestBase createBanner(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        return new AdmobBannerRequest(context, adLib, adUnitId, params);
    }

    @Override
    public AdRequestBase createInterstitial(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        return new AdmobInterstitialRequest(context, adLib, adUnitId, params);
    }

    @Override
    public AdRequestBase createNative(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        return new NativeAdProvider(context, adLib, adUnitId, params);
    }

    @Override
    public AdRequestBase createRewardVideo(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        // Returns null for rewarded video, so callers must handle getting no request.
        return null;
    }

    @Override
    public AdRequestBase createSplash(@NonNull Context context, @NonNull Object channel, String adUnitId, AdParams params) {
        AdChannelBean adLib = (AdChannelBean) channel;
        // Splash requests are served by RewardedAdProvider.
        return new RewardedAdProvider(context, adLib, adUnitId, params);
    }

    @Override
    public AdLoadCallback<AdmobInstance> createLoadCallback() {
        return new AdmobInterstitialShower();
    }

    @Override
    public SdkInitializer createLoaderAdapter() {
        return new AdmobSdkInitializer();
    }

    @Override
    public TrackerCallback<AdmobInstance> createTracker() {
        return new NativeAdTracker();
    }

    @Override
    public EventListener<AdmobInstance> createEventListener() {
        // Returns null; this channel supplies no event listener.
        return null;
    }
}
