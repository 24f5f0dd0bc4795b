/*
 * Receives the SDK events for one native ad load and its later display. On load it reports timing
 * and status, wraps the ad in a FacebookAd item and passes it to the loader's listener or to the
 * shared ad cache; errors go to the loader's failure path. Impressions and clicks are reported and
 * counted per position code. FbNativeLoader creates one per request with the start time and the
 * NativeAd it loads.
 */
package ads.facebook.nativead;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import adapter.facebook.FacebookAd;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;

/**
 * @Description: 发起广告请求后，广告平台拉取广告后回调
 */
public class FbNativeAdListener implements NativeAdListener {
    /**
     * The ad this listener was created for; onAdLoaded accepts only an ad identical to it.
     */
    public final NativeAd nativeAd;
    public final long requestTime;
    public final FbNativeLoader loader;

    public FbNativeAdListener(FbNativeLoader loader, long requestTime, NativeAd nativeAd) {
        this.loader = loader;
        this.requestTime = requestTime;
        this.nativeAd = nativeAd;
    }

    /**
     * Ignored; the loader already asks the SDK to cache all media.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogUtil.logLongWithTag("AdLib",
                "Native Facebook onAdClicked");
        AdSdkUtils.reportStatusEvent(loader.adUnitId, loader.params,
                loader.channel.getDspPositionCode(), "FB", 7);
        // The click is counted before the limit check, so the current click is included in it.
        AdSdkUtils.incrementClickCount(loader.channel.getDspPositionCode());
        AdSdkUtils.checkClickLimits(loader.adUnitId, loader.channel);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logLongWithTag("AdLib", "Native facebook onAdLoaded");
        long completeTime = System.currentTimeMillis();
        // Truncated to whole seconds, e.g. 1999 ms reports 1.
        long diffMillis = completeTime - requestTime;
        AdSdkUtils.reportSecondsEvent(loader.adUnitId, loader.params,
                loader.channel.getDspPositionCode(), "FB", 2,
                diffMillis / 1000);
        AdSdkUtils.reportStatusEvent(loader.adUnitId, loader.params,
                loader.channel.getDspPositionCode(), "FB", 2);
        // Only accept the ad that this listener was created for
        if (ad != null && ad == nativeAd) {
            ArrayList<AdItem> ads = new ArrayList<>();
            FacebookAd facebookAd = new FacebookAd();
            facebookAd.positionCode = loader.channel.getDspPositionCode();
            facebookAd.nativeAd = nativeAd;
            facebookAd.channel = loader.channel;
            ads.add(facebookAd);
            if (loader.listener != null) {
                loader.deliverSuccess(ads);
            } else {
                // With no listener the item goes straight into the AdCacheManager singleton under
                // the ad unit id.
                AdCacheManager.getInstance().addAds(loader.adUnitId, ads);
            }
        } else {
            // A null or different ad is reported as no fill with code 1003.
            loader.deliverFailure(1003, "no ad fill");
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logLongWithTag("AdLib",
                "Native facebook onAdLoadError code = " + adError.getErrorCode() + " msg = "
                        + adError.getErrorMessage());
        long completeTime = System.currentTimeMillis();
        long diffMillis = completeTime - requestTime;
        AdSdkUtils.reportSecondsEvent(loader.adUnitId, loader.params,
                loader.channel.getDspPositionCode(), "FB", 1,
                diffMillis / 1000);
        AdSdkUtils.reportStatusEvent(loader.adUnitId, loader.params,
                loader.channel.getDspPositionCode(), "FB", 3);
        loader.deliverFailure(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogUtil.logLongWithTag("AdLib", "Native Facebook onLoggingImpression");
        AdSdkUtils.reportStatusEvent(loader.adUnitId, loader.params,
                loader.channel.getDspPositionCode(), "FB", 4);
        // The display count grows only on impressions, not on loads.
        AdSdkUtils.incrementDisplayCount(loader.channel.getDspPositionCode());
    }
}
