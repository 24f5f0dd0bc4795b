/*
 * Handles the load outcome of one InterstitialAd for an AdmobInterstitialRequest. In both cases
 * the elapsed whole seconds and a status code are reported first. A failure is then delivered as
 * "no ad fill". A success wraps the ad in an AdmobInstance, which goes to the request's listener
 * or, if there is none, into the shared AdCacheManager under the ad unit id.
 */
package ad.channel.admob.interstitial;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import ad.channel.admob.AdmobInstance;
import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;

/**
 * Load-phase listener for one InterstitialAd; the shower replaces it with InterstitialShowListener
 * at show time.
 */
public class InterstitialLoadListener extends AdListener {
    public final AdmobInterstitialRequest owner;
    public final long startTime;
    public final InterstitialAd ad;

    public InterstitialLoadListener(AdmobInterstitialRequest owner, long startTime, InterstitialAd ad) {
        this.owner = owner;
        this.startTime = startTime;
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Interstitial admob Interstitial onAdFailedToLoad errorCode = " + errorCode);
        long endTime = System.currentTimeMillis();
        // Seconds are truncated by integer division: a load that took 1,800 ms reports 1.
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 1, ((endTime - startTime) / 1000));
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 3);
        owner.deliverFailure(errorCode, "no ad fill");
    }

    @Override
    public void onAdLoaded() {
        LogUtil.logLongWithTag("AdLib", "Interstitial admob Interstitial onAdLoaded id = ");
        long endTime = System.currentTimeMillis();
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 2, ((endTime - startTime) / 1000));
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 2);

        ArrayList<AdItem> list = new ArrayList<>();
        AdmobInstance instance = new AdmobInstance();
        // The wrapped ad is the same object this listener was attached to, so a later show uses
        // the ad that actually loaded.
        instance.interstitialAd = ad;
        instance.positionCode = owner.channel.getDspPositionCode();
        instance.channel = owner.channel;
        list.add(instance);
        // hand the ad to a waiting listener, otherwise keep it in the shared cache
        if (owner.listener != null) {
            owner.deliverSuccess(list);
        } else {
            // The banner path calls the request's cacheAds, but an undelivered interstitial goes
            // straight to the global cache, keyed by adUnitId rather than by position code.
            AdCacheManager.getInstance().addAds(owner.adUnitId, list);
        }
    }
}
