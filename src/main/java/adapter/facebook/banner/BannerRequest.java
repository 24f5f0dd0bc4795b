/*
 * Starts a Facebook banner load when the shared layer attaches its callback. setListener stores
 * the callback, builds a BANNER_HEIGHT_90 AdView for the channel's position code and loads it with
 * a BannerListener that reports back to this request.
 */
package adapter.facebook.banner;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ads.core.report.AdSdkUtils;
import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;

public class BannerRequest extends AdRequestBase<AdChannelBean> {

    public BannerRequest(Context context, AdChannelBean channel, String adUnitId, AdParams params) {
        super(context, channel, 4, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        // The callback is stored before loadAd so that a later result can find it. When it is
        // null, BannerListener caches the ad instead of delivering it.
        this.listener = listener;
        LogUtil.logLongWithTag("AdLib", new StringBuilder().append("Banner Facebook startRequest id = ").append(channel.getDspPositionCode()).toString());
        // The time is taken before the view is built and loaded, so the reported duration covers
        // the whole load.
        final long startTime = System.currentTimeMillis();
        final AdView adView = new AdView(context, channel.getDspPositionCode(), AdSize.BANNER_HEIGHT_90);
        BannerListener adListener = new BannerListener(this, startTime, adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "FB", 1);
    }
}
