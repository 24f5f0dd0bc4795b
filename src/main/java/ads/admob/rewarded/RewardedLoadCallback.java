/*
 * Receives the result of a rewarded load started by RewardedAdProvider. A failure reports status
 * 3, then elapsed whole seconds, then passes the error code to deliverFailure. A success reports
 * statuses 2 and 6, then elapsed seconds, then gives the same RewardedAd the provider created back
 * to deliverAd. Load time counts from the provider's timestamp taken just before the RewardedAd
 * was built.
 */
package ads.admob.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

public class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdProvider owner;
    public final long startTime;
    /**
     * The ad is kept here because the loaded callback receives no ad argument.
     */
    public final RewardedAd rewardedAd;

    public RewardedLoadCallback(RewardedAdProvider owner, long startTime, RewardedAd rewardedAd){
        this.owner = owner;
        this.startTime = startTime;
        this.rewardedAd = rewardedAd;

    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        LogUtil.logLongWithTag("AdLib", "Video admob onRewardedAdFailedToLoad errCode = " + errorCode);

        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 3);
        long elapsedTime = System.currentTimeMillis() - startTime;
        // A failure 1,500 ms after the request is reported as 1 second, because the division
        // truncates.
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 1, elapsedTime / 1000);


        // The SDK's error code is passed on as is, with a fixed message.
        owner.deliverFailure(errorCode, "no ad fill");

    }

    @Override
    public void onRewardedAdLoaded() {
        LogUtil.logLongWithTag("AdLib", "Video admob onRewardedAdLoaded ");
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 2);
        // Two statuses are reported on success, 2 and then 6, before the timing report.
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 6);
        long elapsedTime = System.currentTimeMillis() - startTime;
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 2, elapsedTime / 1000);

        owner.deliverAd(rewardedAd);


    }
}
