/*
 * Starts loading one Admob interstitial when setListener is called, storing the callback first so
 * that InterstitialLoadListener can deliver to it. The ad unit is the channel's DSP position code.
 * The start time is passed on so the listener can report how long the load took.
 */
package ad.channel.admob.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

public class AdmobInterstitialRequest extends AdRequestBase<AdChannelBean> {

    public AdmobInterstitialRequest(Context context, AdChannelBean adLib, String adUnitId, AdParams params) {
        super(context, adLib, 3, adUnitId, params);
    }

    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;

        LogUtil.logLongWithTag("AdLib", "Interstitial admob startRequest id = " + channel.getDspPositionCode());

        long startTime = System.currentTimeMillis();
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(channel.getDspPositionCode());
        // The load listener holds this request and the ad itself, which it wraps in an
        // AdmobInstance when the load succeeds.
        interstitialAd.setAdListener(new InterstitialLoadListener(this, startTime, interstitialAd));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        AdSdkUtils.reportStatusEvent(adUnitId, params, channel.getDspPositionCode(), "Admob", 1);
    }
}
