package ads.ad.fyber.request;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ad.event.notify.EventListener;
import ad.event.notify.EventMarker;
import ad.fyber.FyberOfferWallAd;

/**
 * Shows a loaded Fyber offer wall: starts the SDK's offer-wall intent for request 10001, whose
 * return the hosting RewardIntegralWallActivity waits for, and tells the marker it is showing.
 */
public class FyberEventListener implements EventListener<FyberOfferWallAd> {

    @Override
    public void onEvent(Context context, @NonNull FyberOfferWallAd adItem, EventMarker eventMarker) {
        if (context instanceof Activity && adItem.intent != null) {
            ((Activity) context).startActivityForResult(adItem.intent, 10001);
            if (eventMarker != null) {
                eventMarker.onShowSuccess();
            }
        }
    }
}
