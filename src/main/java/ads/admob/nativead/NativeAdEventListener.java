/*
 * Turns AdMob listener events for one native load started by NativeAdProvider into reports and
 * counters keyed by the channel's DSP position code. A click reports status 7, raises the click
 * count and runs the click-limit check. A load failure reports the elapsed whole seconds and
 * status 3, then hands the error to the provider. An impression only raises the display count.
 * startTime is the timestamp the provider also gives to NativeAdLoadedListener, so both measure
 * from the same request.
 */
package ads.admob.nativead;

import com.google.android.gms.ads.AdListener;

import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;


public class NativeAdEventListener extends AdListener {

    public final NativeAdProvider owner;
    public final long startTime;
    public NativeAdEventListener(NativeAdProvider owner, long startTime)
    {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        LogUtil.logLongWithTag("AdLib", "Native admob onAdClicked");

        // The report is sent before the counter changes, so a limit check that reads the count
        // sees this click.
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 7);

        AdSdkUtils.incrementClickCount(owner.channel.getDspPositionCode());
        AdSdkUtils.checkClickLimits(owner.adUnitId, owner.channel);
    }

    @Override
    public void onAdFailedToLoad(int error){

        LogUtil.logLongWithTag("AdLib", "Native admob onAdLoadError" + " errorCode = " + " " + error);

        // Integer division truncates, so a failure 2,999 ms after the request is reported as 2
        // seconds.
        long elapsedTime = System.currentTimeMillis() - startTime;
        AdSdkUtils.reportSecondsEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 1, elapsedTime / 1000);
        AdSdkUtils.reportStatusEvent(owner.adUnitId, owner.params, owner.channel.getDspPositionCode(), "Admob", 3);


        // Failure goes to the provider only after both reports are sent.
        owner.deliverFailure(error, "admob native ad load fail");

    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        LogUtil.logLongWithTag("AdLib", "Native admob onAdImpression");

        AdSdkUtils.incrementDisplayCount(owner.channel.getDspPositionCode());

    }
}
