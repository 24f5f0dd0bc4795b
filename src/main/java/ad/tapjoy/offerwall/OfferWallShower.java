package ad.tapjoy.offerwall;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import ad.event.notify.OfferWallAdShower;
import ad.event.notify.OfferWallShowCallback;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyOfferWallAd;
import ad.tapjoy.TapjoyPlacementHolder;
import ad.tapjoy.TapjoyPlacementManager;

/**
 * Shows an already loaded offer wall. When the SDK is not connected, no holder is attached or the
 * content is not ready, it returns without telling the callback.
 */
public class OfferWallShower implements OfferWallAdShower {

    @Override
    public void show(Context context, @NonNull AdItem adItem, OfferWallShowCallback callback) {
        TapjoyPlacementHolder state = ((TapjoyOfferWallAd) adItem).state;
        if(!Tapjoy.isConnected() || state == null) {
            return;
        }

        if (context instanceof Activity) {
            Tapjoy.setActivity((Activity) context);
        }
        TJPlacement placement = state.placement;
        // Registered before showContent so show and dismiss events find it. It is keyed by the
        // holder's position code, the key the request listener was registered under.
        TapjoyPlacementManager.getInstance().putListener(state.positionCode, new OfferWallListener(this, callback));

        if (placement.isContentAvailable() && placement.isContentReady()) {
            placement.setVideoListener(new OfferWallVideoListener(this));
            try {
                // Exceptions from showContent are printed and swallowed, and the callback gets no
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
