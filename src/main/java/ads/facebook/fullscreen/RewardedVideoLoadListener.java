/*
 * Handles the load result of one rewarded-video request. It reports the elapsed seconds and a
 * status event, then wraps the loaded ad in a FacebookAd item and passes it to the request's
 * listener or the request's cache, or reports a failure. RewardedVideoRequest creates it with the
 * request start time and sets it as the wrapper's callback before loading.
 */
package ads.facebook.fullscreen;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import adapter.facebook.FacebookAd;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;

public class RewardedVideoLoadListener extends BaseRewardedVideoListener {

    public final RewardedVideoRequest request;
    public final long requestTime;
    public final RewardedVideoWrapper wrapper;

    public RewardedVideoLoadListener(RewardedVideoRequest request,
            long requestTime, RewardedVideoWrapper wrapper) {
        this.request = request;
        this.requestTime = requestTime;
        this.wrapper = wrapper;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logLongWithTag("AdLib",
                "Interstitial facebook onAdLoaded");
        long completeTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds in the report, e.g. 2750 ms reports 2.
        long diffMillis = completeTime - requestTime;
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params,
                request.channel.getDspPositionCode(), "FB", 2,
                diffMillis / 1000);
        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params,
                request.channel.getDspPositionCode(), "FB", 2);
        // Only accept the ad that this listener was created for
        if (ad != null && ad == wrapper.rewardedVideoAd) {
            ArrayList<AdItem> ads = new ArrayList<>();
            FacebookAd facebookAd = new FacebookAd();
            facebookAd.positionCode = request.channel.getDspPositionCode();
            // The item holds the wrapper rather than the bare ad, so the shower can later swap its
            // callback and check isReady.
            facebookAd.rewardedVideo = wrapper;
            facebookAd.channel = request.channel;
            ads.add(facebookAd);
            // Without a listener the ad is cached for a later caller rather than discarded.
            if (request.listener != null) {
                request.deliverSuccess(ads);
            } else {
                request.cacheAds(ads);
            }
        } else {
            // A null ad, or one that is not this wrapper's ad, is reported as no fill with code
            // 1003.
            request.deliverFailure(1003, "no ad fill");
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logLongWithTag("AdLib",
                "Video facebook onError errCode = " + adError.getErrorCode()
                        + " errMsg = " + adError.getErrorMessage());
        long completeTime = System.currentTimeMillis();
        long diffMillis = completeTime - requestTime;
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params,
                request.channel.getDspPositionCode(), "FB", 1,
                diffMillis / 1000);
        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params,
                request.channel.getDspPositionCode(), "FB", 3);
        // The SDK error code and message pass through unchanged.
        request.deliverFailure(adError.getErrorCode(), adError.getErrorMessage());
    }
}
