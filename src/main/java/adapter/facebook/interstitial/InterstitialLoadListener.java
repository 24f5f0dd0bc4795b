/*
 * Handles the load outcome of one interstitial request. On success it wraps the holder in a
 * FacebookAd and hands it to the waiting request callback, or stores it in AdCacheManager under
 * the ad unit id. On error it reports timing and status and passes the failure back. It gets
 * events through InterstitialHolder's callback field until InterstitialShower replaces that field.
 */
package adapter.facebook.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import java.util.ArrayList;

import ads.core.report.AdSdkUtils;
import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import adapter.facebook.FacebookAd;

public class InterstitialLoadListener extends NoOpInterstitialListener {
    public final InterstitialRequest owner;
    public final long startTime;
    public final InterstitialHolder holder;

    public InterstitialLoadListener(InterstitialRequest owner, long startTime, InterstitialHolder holder) {
        this.owner = owner;
        this.startTime = startTime;
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logLongWithTag("AdLib", "Interstitial facebook onAdLoaded");
        // The duration is in whole seconds, truncated: 1,500 ms reports 1.
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 2, (System.currentTimeMillis() - startTime) / 1000L);
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 2);
        // Only the holder's own InterstitialAd counts as a fill. A null or different ad becomes
        // failure 1003 "no ad fill".
        if (ad != null && ad == holder.interstitialAd) {
            ArrayList<AdItem> ads = new ArrayList<>();
            FacebookAd facebookAd = new FacebookAd();
            facebookAd.positionCode = owner.channel.getDspPositionCode();
            // The item keeps the holder rather than the bare ad, so isReady and InterstitialShower
            // can reach both the ad and its callback slot.
            facebookAd.interstitial = holder;
            facebookAd.channel = owner.channel;
            ads.add(facebookAd);
            // Without a waiting listener the loaded ad goes to the cache
            if (owner.listener != null) {
                owner.deliverSuccess(ads);
            } else {
                AdCacheManager.getInstance().addAds(owner.adUnitId, ads);
            }
        } else {
            owner.deliverFailure(1003, "no ad fill");
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logLongWithTag("AdLib", new StringBuilder().append("Interstitial facebook onError errCode = ").append(adError.getErrorCode()).append(" errMsg = ").append(adError.getErrorMessage()).toString());
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 1, (System.currentTimeMillis() - startTime) / 1000L);
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 3);
        // The SDK's error code and message are passed back unchanged.
        owner.deliverFailure(adError.getErrorCode(), adError.getErrorMessage());
    }
}
