package ad.fyber.request;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;
import e.j.f.f_2;
import app.request.d_2;
import app.network.e_2;

import java.lang.ref.WeakReference;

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
        f_2 offerWallRequester = new e.j.f.c_2(requestCallback);
        Context requestContext = context;
        boolean canRequest = false;
        // Checks run in this order, and only the first failing one is reported as a RequestError;
        // a failed check never starts the request.
        if (requestContext == null) {
            offerWallRequester.a.a(RequestError.NULL_CONTEXT_REFERENCE);
        } else if (!e_2.a()) {
            offerWallRequester.a.a(RequestError.DEVICE_NOT_SUPPORTED);
        } else if (!Fyber.b().a()) {
            offerWallRequester.a.a(RequestError.SDK_NOT_STARTED);
        } else {
            d_2 callbackHolder = offerWallRequester.a;
            // The callback has to be an instance of one of the accepted callback types
            boolean callbackMatches = false;
            // A null callback never matches, so it also ends in MISMATCH_CALLBACK_TYPE.
            if (callbackHolder.b != null) {
                Class[] acceptedTypes = callbackHolder.a;
                for (Class type : acceptedTypes) {
                    if (type.isAssignableFrom(callbackHolder.b.getClass())) {
                        callbackMatches = true;
                        break;
                    }
                }
            }
            if (!callbackMatches) {
                offerWallRequester.a.a(RequestError.MISMATCH_CALLBACK_TYPE);
            } else {
                canRequest = true;
            }
        }
        if (canRequest) {
            new WeakReference<>(requestContext);
            // The request task runs on the SDK's executor only after every check has passed.
            e.j.f.e_2 requestTask = new e.j.f.e_2(offerWallRequester, requestContext);
            Fyber.b().c.execute(requestTask);
        }
        // The request-start status is reported on every call, whether or not the request was
        // started.
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Fyber", 1);
    }
}
