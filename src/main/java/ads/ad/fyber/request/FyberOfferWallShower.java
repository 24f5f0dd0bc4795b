package ads.ad.fyber.request;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ad.event.notify.OfferWallAdShower;
import ad.event.notify.OfferWallShowCallback;
import ad.fyber.FyberOfferWallAd;

/**
 * Shows a loaded Fyber offer wall: starts the SDK's offer-wall intent for request 10001, whose
 * return the hosting RewardIntegralWallActivity waits for, and tells the callback it is showing.
 */
public class FyberOfferWallShower implements OfferWallAdShower<FyberOfferWallAd> {

    @Override
    public void show(Context context, @NonNull FyberOfferWallAd adItem, OfferWallShowCallback callback) {
        if (context instanceof Activity && adItem.intent != null) {
            ((Activity) context).startActivityForResult(adItem.intent, 10001);
            if (callback != null) {
                callback.onShowSuccess();
            }
        }
    }
}
