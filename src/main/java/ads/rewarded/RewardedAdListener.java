/*
 * Passes MAX rewarded-ad events to the RewardedLoader's callback and runs its retry loop. A load
 * success resets the retry count and delay, then reports true. A load failure increments
 * retryCount, then either reports false once the count is past maxRetries or posts loadRewardedAd
 * after retryDelay seconds. A reward maps to onGetRwd, the start of the video to onAdShow, and
 * hide to onAdClose. Display, display failure, click and completion are only logged.
 */
package ads.rewarded;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import ad.util.LogUtil;

public class RewardedAdListener implements MaxRewardedAdListener {

    public final RewardedLoader loader;

    public RewardedAdListener(RewardedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Video onAdLoaded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        // Same effect as loader.notifyResult(true). A load resets the retry count and delay, so
        // later failures get their retries again from a 2 s start.
        loader.retryCount = 0;
        loader.retryDelay = 2;
        if (loader.callback != null) {
            loader.callback.onRequestResult(true);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Video onAdLoadFailed code = " + errorCode + " id = " + adUnitId);
        //重试逻辑
        if (++loader.retryCount > loader.maxRetries) {
            loader.notifyResult(false);
        } else {
            // After a reset to 2 and a load through loadRewardedAd, the delay is 4: the first
            // failure waits 4000 ms, then the retry doubles it to 8.
            loader.handler.postDelayed(() -> loader.loadRewardedAd(), 1000 * loader.retryDelay);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Video onAdDisplayFailed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId() + " code = " + errorCode);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Video onAdDisplayed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Video onAdHidden name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        if (loader.callback != null) {
            loader.callback.onAdClose();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Video onAdClicked name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        LogUtil.logLongWithTag("AdLib", "Video onUserRewarded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        if (loader.callback != null) {
            // Fires on the MAX reward event, separately from video completion, which is only
            // logged.
            loader.callback.onGetRwd();
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Video onRewardedVideoStarted name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        if (loader.callback != null) {
            // The show callback comes from the start of the video, not from onAdDisplayed.
            loader.callback.onAdShow();
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "Video onRewardedVideoCompleted name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }
}
