package ads.facebook.fullscreen;

import com.facebook.ads.Ad;

import ad.event.tracker.TrackerMarker;
import ads.core.reward.impl.RewardedAdCallbackImpl;

/**
 * Forwards show-time events to the tracker. Load and error events fall back to the base no-op
 * handlers.
 */
public class RewardedCallbackAdapter extends BaseRewardedVideoListener {

    public final TrackerMarker showCallback;

    public RewardedCallbackAdapter(RewardedVideoShower rewardedVideoShower,
            TrackerMarker callback) {
        this.showCallback = callback;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The tracker must be a RewardedAdCallbackImpl; any other type throws ClassCastException.
        if (showCallback != null) {
            ((RewardedAdCallbackImpl) showCallback).impression();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (showCallback != null) {
            ((RewardedAdCallbackImpl) showCallback).clicked();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (showCallback != null) {
            ((RewardedAdCallbackImpl) showCallback).completed();
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        if (showCallback != null) {
            ((RewardedAdCallbackImpl) showCallback).closed();
        }
    }
}
