/*
 * Loads one adaptive Admob banner. setListener stores the callback and also starts the load, so
 * each call creates and loads a new AdView. BannerAdListener then turns the result into an
 * AdmobInstance or a failure.
 */
package ad.channel.admob.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

public class AdmobBannerRequest extends AdRequestBase<AdChannelBean> {

    public AdmobBannerRequest(Context context, AdChannelBean adLib, String adUnitId, AdParams params) {
        super(context, adLib, 4, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;

        // The ad unit loaded is the channel's DSP position code; the adUnitId field is used here
        // only in the event report.
        LogUtil.logLongWithTag("AdLib", "Banner admob startRequest id = " + channel.getDspPositionCode());

        // The start time is taken before the view is built, so the listener's load durations cover
        // the whole request.
        long startTime = System.currentTimeMillis();
        AdView adView = new AdView(context);
        adView.setAdUnitId(channel.getDspPositionCode());
        AdRequest adRequest = new AdRequest.Builder().build();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives 392
        // dp, the width passed to the adaptive size.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        adView.setAdSize(adSize);
        adView.setAdListener(new BannerAdListener(this, adView, startTime));
        adView.loadAd(adRequest);
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Admob", 1);
    }
}
