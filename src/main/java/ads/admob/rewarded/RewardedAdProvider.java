/*
 * Loads one AdMob rewarded ad for a channel's DSP position code. Calling setListener stores the
 * callback and starts the work. Each call creates a new RewardedAd. If that ad already reports
 * loaded, it is delivered at once. Otherwise RewardedLoadCallback loads it and later calls
 * deliverAd. deliverAd wraps the ad as a one-item AdmobInstance list and hands it to the listener,
 * or caches it when there is none.
 */
package ads.admob.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.channel.admob.AdmobInstance;
import ads.sdk.lib.model.AdItem;
import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardedAdProvider extends AdRequestBase<AdChannelBean> {

    public RewardedAdProvider(Context context, AdChannelBean channel, String adUnitId, AdParams params) {
        super(context, channel, 1, adUnitId, params);
    }



    @Override
    public void setListener(RequestCallback listener) {

        this.listener = listener;
        LogUtil.logLongWithTag("AdLib", "Video admob startRequest id = " + channel.getDspPositionCode());

        long startTime = System.currentTimeMillis();

        RewardedAd rewardedAd = new RewardedAd(context, channel.getDspPositionCode());

        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded branch delivers with no status report. Only a real load request reports
        // status 1.
        if(rewardedAd.isLoaded()){
            deliverAd(rewardedAd);

        }else {
            rewardedAd.loadAd(adRequest, new RewardedLoadCallback(this, startTime, rewardedAd));

            AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Admob", 1);
        }
    }

    /**
     * Shared by the immediate path above and RewardedLoadCallback's success path. Both wrap the ad
     * the same way.
     */
    public final void deliverAd(RewardedAd rewardedAd){
        List<AdItem> ads = new ArrayList<>();
        AdmobInstance instance = new AdmobInstance();
        instance.rewardedAd = rewardedAd;
        instance.positionCode = channel.getDspPositionCode();
        instance.channel = channel;
        ads.add(instance);

        // With no listener the ad is kept through cacheAds rather than dropped.
        if (this.listener != null) {

            super.deliverSuccess(ads);
        } else {
            super.cacheAds(ads);
        }

    }

}
