// Stand-in for the Fyber offer-wall SDK: an offer-wall request that is answered at once (after the SDK's
// own context and start checks) with the intent that opens the offer wall.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.ads.ofw.OfferWallActivity;

public class OfferWallRequester {
    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                callback.onRequestError(RequestError.NULL_CONTEXT_REFERENCE);
            } else if (!Fyber.isStarted()) {
                callback.onRequestError(RequestError.SDK_NOT_STARTED);
            } else {
                callback.onAdAvailable(new Intent(context, OfferWallActivity.class));
            }
        });
    }
}
