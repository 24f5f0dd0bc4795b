/*
 * Turns SDK show-phase events into tracker callbacks: an impression becomes onShowSuccess, a click
 * onClick, completion onPlaySuccess and close onClose. RewardedVideoShower installs an instance on
 * the wrapper just before calling show, which replaces the load listener.
 */
package ads.facebook.fullscreen;

import com.facebook.ads.Ad;

import ad.event.tracker.RewardVideoShowCallback;

/**
 * Forwards show-time events to the callback. Load and error events fall back to the base no-op
 * handlers.
 */
public class RewardedCallbackAdapter extends BaseRewardedVideoListener {

    /**
     * May be null, in which case every forwarded event is dropped.
     */
    public final RewardVideoShowCallback showCallback;

    public RewardedCallbackAdapter(RewardedVideoShower rewardedVideoShower,
            RewardVideoShowCallback callback) {
        this.showCallback = callback;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (showCallback != null) {
            showCallback.onShowSuccess();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (showCallback != null) {
            showCallback.onClick();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        if (showCallback != null) {
            showCallback.onPlaySuccess();
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        if (showCallback != null) {
            showCallback.onClose();
        }
    }
}
