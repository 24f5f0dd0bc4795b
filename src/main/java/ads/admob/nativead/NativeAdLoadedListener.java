/*
 * Wraps a loaded native ad for the request layer. It reports the load time and status 2 as soon as
 * the callback fires, even for a null ad. A null ad becomes a failure with code 0. A non-null ad
 * is put in a one-item list as an AdmobInstance. The list goes to the waiting listener, or into
 * the provider's cache when no listener is set.
 */
package ads.admob.nativead;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import ad.channel.admob.AdmobInstance;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * Handles a successful native load; shares startTime with NativeAdEventListener so both timings start
 * at the same request.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdProvider owner;
    public final long startTime;

    public NativeAdLoadedListener(NativeAdProvider owner, long startTime)
    {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd){
        LogUtil.logLongWithTag("AdLib", "Native admob onUnifiedNativeAdLoaded");

        // With startTime 10,000 and a callback at 12,450, elapsedTime is 2,450 ms and is reported
        // as 2 seconds.
        long elapsedTime = System.currentTimeMillis() - startTime;

        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 2, elapsedTime / 1000);
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 2);

        // The loaded reports above have already gone out, so a null ad is counted as loaded and
        // then as failed.
        if (nativeAd == null) {
            owner.deliverFailure(0, "admob native ad empty");
        } else {
            List<AdItem> ads = new ArrayList<>();
            AdmobInstance instance = new AdmobInstance();
            instance.nativeAd = nativeAd;
            // The instance carries the position code and channel so that later binding and
            // counting can use the same keys.
            instance.positionCode = owner.channel.getDspPositionCode();
            instance.channel = owner.channel;
            ads.add(instance);

            // Without a listener there is no one to notify, so the result is kept through cacheAds
            // for later use.
            if (owner.listener != null) {
                owner.deliverSuccess(ads);
            } else {
                owner.cacheAds(ads);
            }
        }
    }
}
