/*
 * Starts a Facebook rewarded-video load for the channel's position code as soon as a listener is
 * set, so calling setListener is what triggers the network request. It builds a fresh
 * RewardedVideoWrapper and attaches a RewardedVideoLoadListener that reports back to this request.
 */
package ads.facebook.fullscreen;

import android.content.Context;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

public class RewardedVideoRequest extends AdRequestBase<AdChannelBean> {

    public RewardedVideoRequest(Context context, AdChannelBean channel, String adUnitId,
            AdParams params) {
        super(context, channel, 1, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;

        LogUtil.logLongWithTag("AdLib",
                "Video facebook startRequest id = " + channel.getDspPositionCode());
        // Captured before loadAd so the elapsed time covers the whole load.
        long startTime = System.currentTimeMillis();
        RewardedVideoWrapper wrapper = new RewardedVideoWrapper(context,
                channel.getDspPositionCode());
        // Must be set before loadAd, or the load result finds no callback and is dropped by the
        // wrapper.
        wrapper.callback = new RewardedVideoLoadListener(this, startTime, wrapper);
        wrapper.rewardedVideoAd.loadAd(wrapper.loadConfig);

        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(),
                "FB", 1);
    }
}
