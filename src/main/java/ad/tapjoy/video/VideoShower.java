package ad.tapjoy.video;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import ad.event.tracker.RewardVideoAdShower;
import ad.event.tracker.RewardVideoShowCallback;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyOfferWallAd;
import ad.tapjoy.TapjoyPlacementHolder;
import ad.tapjoy.TapjoyPlacementManager;

/**
 * Shows an already loaded rewarded video. Unlike the offer wall shower, every early exit reports
 * onShowFailed(0) to the callback.
 */
public class VideoShower implements RewardVideoAdShower {

    @Override
    public void show(Context context, @NonNull AdItem adItem, RewardVideoShowCallback callback) {

        // Rewarded videos also travel as TapjoyOfferWallAd, as VideoRequest builds them. Any other
        // AdItem throws ClassCastException.
        TapjoyPlacementHolder state = ((TapjoyOfferWallAd) adItem).state;
        if(!Tapjoy.isConnected() || state == null) {
            if(callback != null) {
                callback.onShowFailed(0);
            }
            return;
        }

        if (context instanceof Activity) {
            Tapjoy.setActivity((Activity) context);
        }
        TJPlacement placement = state.placement;
        // Keyed by the position code and set before showContent so that show, dismiss and click
        // events reach the callback.
        TapjoyPlacementManager.getInstance().putListener(state.positionCode, new VideoContentListener(this, callback));

        if (placement.isContentAvailable() && placement.isContentReady()) {
            placement.setVideoListener(new VideoCompletionListener(this, callback));
            // showContent is not wrapped here, so an exception from it reaches the caller.
            placement.showContent();
        } else {
            LogUtil.logLongWithTag("AdLib","Video Tapjoy cache video is invalid");
            if(callback != null) {
                callback.onShowFailed(0);
            }
        }
    }
}
