/*
 * Requests one AdMob unified native ad for a channel's DSP position code. Calling setListener both
 * stores the callback and starts the load, so each call builds a new AdLoader and issues a new
 * request. One timestamp is shared by the two listeners: NativeAdLoadedListener handles a
 * delivered ad, and NativeAdEventListener handles failure, clicks and impressions. Both report
 * back through this provider's deliverSuccess, deliverFailure or cacheAds.
 */
package ads.admob.nativead;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

public class NativeAdProvider extends AdRequestBase<AdChannelBean> {

    public NativeAdProvider(@NonNull Context context, @NonNull AdChannelBean channel, String adUnitId, AdParams params) {
        super(context, channel, 2, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;
        LogUtil.logLongWithTag("AdLib", "Native admob startRequest id = " + channel.getDspPositionCode());

        // Taken before the loader is built and passed to both listeners, so success and failure
        // timings share one start point.
        long startTime = System.currentTimeMillis();

        AdLoader.Builder builder = new AdLoader.Builder(context, channel.getDspPositionCode());
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();
        // Video starts muted, only one image is requested, AdChoices sits top-left and landscape
        // media is preferred.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).setRequestMultipleImages(false).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.forUnifiedNativeAd(new NativeAdLoadedListener(this, startTime)).withAdListener(new NativeAdEventListener(this, startTime)).build();


        AdRequest request = new AdRequest.Builder().build();

        // The count of 1 asks the loader for a single ad, matching the one-item list built on
        // success.
        adLoader.loadAds(request, 1);
        // Status 1 is reported once the load has been issued.
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Admob", 1);
    }
}
