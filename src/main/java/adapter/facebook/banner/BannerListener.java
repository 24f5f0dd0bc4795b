/*
 * Turns the Facebook SDK's callbacks for one banner load into report events, click and display
 * counters, and either a loaded ad item or a failure sent back through the owning BannerRequest.
 * The request, the load start time and the AdView are fixed at construction. The same AdView that
 * was loaded becomes the adView of the FacebookAd built on success.
 */
package adapter.facebook.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import ads.core.report.AdSdkUtils;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import adapter.facebook.FacebookAd;

public class BannerListener implements AdListener {

    public final AdView adView;
    /**
     * Wall-clock milliseconds when the load began. It is used to report the load duration in whole
     * seconds.
     */
    public final long startTime;
    public final BannerRequest owner;

    public BannerListener(BannerRequest owner, long startTime, AdView adView) {
        this.owner = owner;
        this.startTime = startTime;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 7);
        LogUtil.logLongWithTag("AdLib", "Banner Facebook onAdClicked");
        // The click counter and the click-limit check are both keyed by the channel's position
        // code, which is the same id the AdView was built with.
        AdSdkUtils.incrementClickCount(owner.channel.getDspPositionCode());
        AdSdkUtils.checkClickLimits(owner.adUnitId, owner.channel);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logLongWithTag("AdLib", "Banner Facebook onAdLoaded");
        // Integer division truncates the duration: a load of 2,999 ms reports 2 seconds, and one
        // under 1,000 ms reports 0.
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 2, (System.currentTimeMillis() - startTime) / 1000L);
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 2);
        // Only adView is set, so FacebookAd.isReady falls through to true for this item.
        FacebookAd facebookAd = new FacebookAd();
        facebookAd.adView = adView;
        facebookAd.positionCode = owner.channel.getDspPositionCode();
        facebookAd.channel = owner.channel;
        ArrayList<AdItem> ads = new ArrayList<>();
        ads.add(facebookAd);
        // Without a waiting listener the loaded ad is kept for later use
        if (owner.listener != null) {
            owner.deliverSuccess(ads);
        } else {
            owner.cacheAds(ads);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logLongWithTag("AdLib", new StringBuilder().append("Banner Facebook onError errCode = ").append(adError.getErrorCode()).append(" message = ").append(adError.getErrorMessage()).toString());
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 1, (System.currentTimeMillis() - startTime) / 1000L);
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 3);
        // The SDK's own error code and message are passed on unchanged to the request's failure
        // path.
        owner.deliverFailure(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogUtil.logLongWithTag("AdLib", "Banner Facebook onLoggingImpression");
        // The display counter rises on impression, not on load, so a banner that loads but never
        // logs an impression is not counted.
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "FB", 4);
        AdSdkUtils.incrementDisplayCount(owner.channel.getDspPositionCode());
    }
}
