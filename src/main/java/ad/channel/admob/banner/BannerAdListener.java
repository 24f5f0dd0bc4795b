/*
 * Receives the load and interaction events of one banner AdView for its AdmobBannerRequest. A
 * successful load wraps the view in an AdmobInstance, which is either delivered or cached. A
 * failure is delivered as "no ad fill". Clicks and impressions update counters keyed by position
 * code. Both load outcomes also report elapsed whole seconds and a status code through AdSdkUtils.
 */
package ad.channel.admob.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import ad.channel.admob.AdmobInstance;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;

public class BannerAdListener extends AdListener {

    public final AdmobBannerRequest request;
    public final AdView adView;
    public final long startTime;

    public BannerAdListener(AdmobBannerRequest request, AdView adView, long startTime) {
        this.request = request;
        this.adView = adView;
        this.startTime = startTime;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        LogUtil.logLongWithTag("AdLib", "Banner admob onAdClicked");
        // Click counting is keyed by the DSP position code, while the limit check receives the ad
        // unit id and the whole channel.
        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Admob", 7);
        AdSdkUtils.incrementClickCount(request.channel.getDspPositionCode());
        AdSdkUtils.checkClickLimits(request.adUnitId, request.channel);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        LogUtil.logLongWithTag("AdLib", "Banner admob onAdFailedToLoad code = " + errorCode);

        // The failure is delivered before any timing is reported, with the raw SDK error code and
        // a fixed message.
        request.deliverFailure(errorCode, "no ad fill");

        long endTime = System.currentTimeMillis();
        // Elapsed time is in whole seconds by integer division, so 2,999 ms reports 2 and anything
        // under 1,000 ms reports 0.
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Admob", 1, ((endTime - startTime) / 1000));
        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Admob", 3);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        LogUtil.logLongWithTag("AdLib", "Banner admob onAdImpression");
        AdSdkUtils.incrementDisplayCount(request.channel.getDspPositionCode());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogUtil.logLongWithTag("AdLib", "Banner admob onAdLoaded");

        AdmobInstance instance = new AdmobInstance();
        // The instance keeps the live AdView, so calling destroy on the instance later destroys
        // this banner.
        instance.bannerView = adView;
        instance.positionCode = request.channel.getDspPositionCode();
        instance.channel = request.channel;
        ArrayList<AdItem> list = new ArrayList<>();
        list.add(instance);
        // hand the ad to a waiting listener, otherwise keep it for later
        if (request.listener != null) {
            request.deliverSuccess(list);
        } else {
            request.cacheAds(list);
        }

        long endTime = System.currentTimeMillis();
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Admob", 2, ((endTime - startTime) / 1000));
        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Admob", 2);
    }
}
