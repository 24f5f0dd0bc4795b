/*
 * Shows a loaded rewarded video held in an AdItem, which must be a FacebookAd or the cast throws
 * ClassCastException.
 */
package ads.facebook.fullscreen;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.event.tracker.RewardVideoAdShower;
import ad.event.tracker.RewardVideoShowCallback;
import ads.sdk.lib.model.AdItem;
import adapter.facebook.FacebookAd;

public class RewardedVideoShower implements RewardVideoAdShower {

    @Override
    public void show(Context context, @NonNull AdItem item, RewardVideoShowCallback callback) {
        RewardedVideoWrapper wrapper = ((FacebookAd) item).rewardedVideo;
        // A missing or unready ad reports onShowFailed(0) when a callback is given, and otherwise
        // does nothing.
        if (wrapper != null && wrapper.isReady()) {
            // Installed before show() so the show events go to the tracker callback instead of the
            // load listener.
            wrapper.callback = new RewardedCallbackAdapter(this, callback);
            wrapper.rewardedVideoAd.show();
        } else if (callback != null) {
            callback.onShowFailed(0);
        }
    }
}
