package ad.tapjoy.offerwall;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import ad.event.notify.EventListener;
import ad.event.notify.EventMarker;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyOfferWallAd;
import ad.tapjoy.TapjoyPlacementHolder;
import ad.tapjoy.TapjoyPlacementManager;

/**
 * Shows an already loaded offer wall. When the SDK is not connected, no holder is attached or the
 * content is not ready, it returns without telling the marker.
 */
public class OfferWallShower implements EventListener {

    @Override
    public void onEvent(Context context, @NonNull AdItem adItem, EventMarker callback) {
        TapjoyPlacementHolder state = ((TapjoyOfferWallAd) adItem).state;
        if(!Tapjoy.isConnected() || state == null) {
            return;
        }

        if (context instanceof Activity) {
            Tapjoy.setActivity((Activity) context);
        }
        TJPlacement placement = state.placement;
        // Registered before showContent so show and dismiss events find it. It is keyed by the
        // position code, while the request listener uses the placement name.
        TapjoyPlacementManager.getInstance().putListener(state.positionCode, new OfferWallListener(this, callback));

        if (placement.isContentAvailable() && placement.isContentReady()) {
            placement.setVideoListener(new OfferWallVideoListener(this));
            try {
                // Exceptions from showContent are printed and swallowed, and the marker gets no
                // error.
                placement.showContent();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            LogUtil.logLongWithTag("AdLib","OfferWall Tapjoy cache video is invalid");
        }
    }
}
