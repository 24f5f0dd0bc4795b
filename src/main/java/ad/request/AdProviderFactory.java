package ad.request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtator.adcommon.request.AdParams;

import ad.event.notify.OfferWallAdShower;
import ad.loader.listener.InterstitialAdShower;
import ad.event.tracker.RewardVideoAdShower;
import ads.ad.common.init.SdkInitializer;
import ads.sdk.lib.model.AdItem;

/**
 * One implementation per DSP. T is the channel configuration and E is the AdItem type its
 * callbacks handle. Each create*Request method backs one type code in ChannelAdRequest.
 */
public interface AdProviderFactory<T, E extends AdItem> {
    SdkInitializer createSdkInitializer();
    InterstitialAdShower<E> createInterstitialShower();
    RewardVideoAdShower<E> createRewardVideoShower();
    OfferWallAdShower<E> createOfferWallShower();

    AdRequestBase<T> createBannerRequest(@NonNull Context context, @NonNull T channel, String adUnitId, AdParams params);
    AdRequestBase<T> createNativeRequest(@NonNull Context context, @NonNull T channel, String adUnitId, AdParams params);
    AdRequestBase<T> createOfferWallRequest(@NonNull Context context, @NonNull T channel, String adUnitId, AdParams params);
    AdRequestBase<T> createInterstitialRequest(@NonNull Context context, @NonNull T channel, String adUnitId, AdParams params);
    AdRequestBase<T> createRewardRequest(@NonNull Context context, @NonNull T channel, String adUnitId, AdParams params);
}
