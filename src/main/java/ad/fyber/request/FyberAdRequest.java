package ad.fyber.request;

import android.content.Context;

import com.fyber.requesters.OfferWallRequester;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

/**
 * Fyber offer-wall request; the network request starts when a listener is set, not in the
 * constructor.
 */
public class FyberAdRequest extends AdRequestBase<AdChannelBean> {
    public FyberAdRequest(
            Context context, AdChannelBean channel, String adUnitId, AdParams params) {
        super(context, channel, 5, adUnitId, params);
    }

    /**
     * Each call runs the full check-and-request sequence, so calling this twice starts two
     * requests.
     */
    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;
        LogUtil.logLongWithTag("AdLib", "OfferWall Fyber startRequest id = " + channel.getDspPositionCode());
        // The start time is taken before the checks, so reported durations include them.
        long startTime = System.currentTimeMillis();
        FyberRequestCallback requestCallback = new FyberRequestCallback(this, startTime);
        // The SDK checks the context and its own start first and reports a failed check to the
        // callback as a RequestError; the request starts only after every check has passed.
        OfferWallRequester.create(requestCallback).request(context);
        // The request-start status is reported on every call, whether or not the request was
        // started.
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Fyber", 1);
    }
}
