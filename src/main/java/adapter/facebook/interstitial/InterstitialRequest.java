/*
 * Starts one Facebook interstitial load when the shared layer attaches its callback. Each call
 * builds a new holder and load listener.
 */
package adapter.facebook.interstitial;

import android.content.Context;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ads.core.report.AdSdkUtils;
import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;

public class InterstitialRequest extends AdRequestBase<AdChannelBean> {

    public InterstitialRequest(Context context, AdChannelBean channel, String adUnitId, AdParams params) {
        super(context, channel, 3, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        // Stored first so InterstitialLoadListener can deliver to it. If it is null, a loaded ad
        // goes to the cache instead.
        this.listener = listener;
        LogUtil.logLongWithTag("AdLib", new StringBuilder().append("Interstitial facebook startRequest id = ").append(channel.getDspPositionCode()).toString());
        long startLoadTime = System.currentTimeMillis();
        InterstitialHolder holder = new InterstitialHolder(context, channel.getDspPositionCode());
        // The listener must be in place before loadAd, because the holder drops events while its
        // callback is null.
        holder.callback = new InterstitialLoadListener(this, startLoadTime, holder);
        holder.interstitialAd.loadAd(holder.loadConfig);
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "FB", 1);
    }
}
