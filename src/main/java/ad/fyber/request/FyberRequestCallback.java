/*
 * Receives the Fyber SDK's result for one FyberAdRequest and reports a status event and an
 * elapsed-seconds event for it. On success it wraps the returned Intent in a single
 * FyberOfferWallAd inside a one-item list. On failure it passes an error code and the SDK's
 * description to the request.
 */
package ad.fyber.request;

import android.content.Intent;

import com.fyber.requesters.RequestError;

import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ad.fyber.FyberOfferWallAd;
import ads.core.report.AdSdkUtils;
import com.fyber.requesters.RequestCallback;

import java.util.ArrayList;

public class FyberRequestCallback implements RequestCallback {

    /**
     * Milliseconds captured just before the SDK request starts; both callbacks subtract it to
     * report the wait.
     */
    public final long requestTime;
    public final FyberAdRequest requester;

    public FyberRequestCallback(FyberAdRequest requester, long requestTime) {
        this.requester = requester;
        this.requestTime = requestTime;
    }

    @Override
    public void onAdAvailable(Intent intent) {
        LogUtil.logLongWithTag("AdLib", "OfferWall Fyber onAdAvailable");
        AdSdkUtils.reportStatusEvent(requester.adUnitId, requester.params, requester.channel.getDspPositionCode(), "Fyber", 6);
        // Integer division truncates to whole seconds, e.g. 2,750 ms elapsed reports 2.
        AdSdkUtils.reportSecondsEvent(requester.adUnitId, requester.params, requester.channel.getDspPositionCode(), "Fyber", 2, (System.currentTimeMillis() - requestTime) / 1000);
        ArrayList<AdItem> list = new ArrayList<>();
        FyberOfferWallAd ad = new FyberOfferWallAd();
        ad.intent = intent;
        // An empty id is stored; the Intent is the only SDK data the item keeps.
        ad.adId = "";
        ad.channel = requester.channel;
        list.add(ad);
        // Hand the result to the listener if one is attached, otherwise keep it
        if (requester.listener != null) {
            requester.deliverSuccess(list);
        } else {
            requester.cacheAds(list);
        }
    }

    @Override
    public void onRequestError(RequestError error) {
        LogUtil.logLongWithTag("AdLib", "OfferWall Fyber onRequestError");
        // Failure is delivered before the events are reported, the reverse of the success path,
        // where reporting comes first.
        requester.deliverFailure(10006, error.getDescription());
        AdSdkUtils.reportStatusEvent(requester.adUnitId, requester.params, requester.channel.getDspPositionCode(), "Fyber", 3);
        AdSdkUtils.reportSecondsEvent(requester.adUnitId, requester.params, requester.channel.getDspPositionCode(), "Fyber", 1, (System.currentTimeMillis() - requestTime) / 1000);
    }
}
