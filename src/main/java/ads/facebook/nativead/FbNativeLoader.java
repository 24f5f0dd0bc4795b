/*
 * Starts a Facebook native ad load when a listener is set. It creates a NativeAd for the channel's
 * position code, attaches an FbNativeAdListener holding this loader and the start time, and asks
 * the SDK to cache all media. Load results then reach the loader through that listener.
 */
package ads.facebook.nativead;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

public class FbNativeLoader extends AdRequestBase<AdChannelBean> {

    public FbNativeLoader(Context context, AdChannelBean channel, String adUnitId,
            AdParams params) {
        super(context, channel, 2, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;

        LogUtil.logLongWithTag("AdLib",
                "Native facebook startRequest id = " + channel.getDspPositionCode());
        // Taken before loadAd so the listener measures the full load time.
        long startTime = System.currentTimeMillis();
        NativeAd nativeAd = new NativeAd(context, channel.getDspPositionCode());
        // The listener must get this same NativeAd instance, because it accepts a loaded ad only
        // by identity.
        FbNativeAdListener adListener = new FbNativeAdListener(this, startTime, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build());
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(),
                "FB", 1);
    }
}
