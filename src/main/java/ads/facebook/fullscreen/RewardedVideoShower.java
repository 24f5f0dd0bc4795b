package ads.facebook.fullscreen;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.event.tracker.TrackerCallback;
import ad.event.tracker.TrackerMarker;
import ads.sdk.lib.model.AdItem;
import adapter.facebook.FacebookAd;

public class RewardedVideoShower implements TrackerCallback {

    @Override
    public void track(Context context, @NonNull AdItem item, TrackerMarker callback) {
        RewardedVideoWrapper wrapper = ((FacebookAd) item).nativeWrapper;
        // A missing or unready ad reports showFailed(0) when a tracker is given, and otherwise
        // does nothing.
        if (wrapper != null && wrapper.isReady()) {
            // Replacing the callback before show() sends show events here instead of to the load
            // listener.
            wrapper.callback = new RewardedCallbackAdapter(this, callback);
            wrapper.rewardedVideoAd.show();
        } else if (callback != null) {
            callback.onShow(0);
        }
    }
}
