/*
 * Adapts AdMob rewarded show events to the tracker's callback. Opening maps to onShowSuccess,
 * earning the reward maps to onPlaySuccess, closing maps to onClose, and a show failure forwards
 * its error code. The owner argument is not stored.
 */
package ads.admob.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import ad.event.tracker.RewardVideoShowCallback;

/**
 * Forwards rewarded show events to a RewardVideoShowCallback; with a null callback every event is ignored.
 */
public class RewardedCallbackAdapter extends RewardedAdCallback {

    public final RewardVideoShowCallback callback;

    /**
     * The callback may be null, which is why every event checks it before use.
     */
    public RewardedCallbackAdapter(RewardedShowHandler owner, RewardVideoShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedAdClosed() {
        super.onRewardedAdClosed();
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        super.onRewardedAdFailedToShow(errorCode);
        if (callback != null) {
            callback.onShowFailed(errorCode);
        }
    }

    @Override
    public void onRewardedAdOpened() {
        super.onRewardedAdOpened();
        if (callback != null) {
            callback.onShowSuccess();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Unlike the other events, this one does not call the base method first.
        if (callback != null) {
            callback.onPlaySuccess();
        }
    }
}
