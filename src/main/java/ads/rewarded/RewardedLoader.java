/*
 * Owns the rewarded ad together with the retry state and callback that RewardedAdListener reads
 * and resets. loadRewardedAd starts a load and doubles retryDelay, and showRewardedAd shows the ad
 * only when it is ready.
 */
package ads.rewarded;

import android.os.Handler;

import com.applovin.mediation.ads.MaxRewardedAd;

import ads.launcher.AdLauncher;

public class RewardedLoader {

    public MaxRewardedAd rewardedAd;
    //重试次数
    public int retryCount;
    //重试间隔
    public int retryDelay = 2;
    //最大重试次数
    public int maxRetries;

    public Handler handler;

    public RewardedCallback callback;

    public RewardedLoader() {
        // A Handler built without arguments uses the current thread's looper, which the delayed
        // reloads then run on.
        this.handler = new Handler();
        this.maxRetries = AdLauncher.getInstance().getGlobalParams().getMaxRequestRetryCount();
    }


    public void loadRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.loadAd();
            retryDelay = retryDelay * 2;
        }
    }

    /**
     * 展示激励视频
     */
    public void showRewardedAd() {
        // When the ad is not ready, nothing is shown and no callback fires.
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }


    public final void notifyResult(boolean isSuccess) {
        if (callback != null) {
            callback.onRequestResult(isSuccess);
        }
    }
}
