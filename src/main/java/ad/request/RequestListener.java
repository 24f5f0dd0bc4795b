/*
 * Receives the delegate's callbacks for one ChannelAdRequest and decides what reaches that
 * request's listener. A success cancels the pending timeoutTask and is delivered on the main
 * thread unless the request has timed out or has no listener, in which case the ads go to
 * AdCacheManager under the ad unit id. Each failure is counted per DSP position code in
 * preferences and can start a no-fill cooldown before failure 1003 is delivered. Once timedOut is
 * set, by either timer, no further failure is delivered.
 */
package ad.request;

import com.evtator.adcommon.config.AdChannelBean;

import ads.common.text.key.KeyBuilder;
import ads.core.report.AdSdkUtils;
import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;
import ad.util.LogUtil;
import app.util.DateUtils;

import java.util.List;

/**
 * Bridges the delegate's callbacks back to the owning ChannelAdRequest, adding no-fill counting,
 * cooldown and timeout handling.
 */
public class RequestListener implements RequestCallback  {
    public final ChannelAdRequest adRequest;

    public RequestListener(ChannelAdRequest request) {
        adRequest = request;
    }

    @Override
    public void onSuccess(Object data) {
        List<AdItem> adItemList = (List<AdItem>) data;
        // Removing is harmless when the wrapper's timer has already run.
        adRequest.handler.removeCallbacks(adRequest.timeoutTask);
        if (adRequest.listener != null && !adRequest.timedOut) {
            adRequest.deliverSuccess(adItemList);
        } else {
            // 无监听时缓存广告; a fill after the timeout, already reported, is cached too.
            AdCacheManager.getInstance().addAds(adRequest.adUnitId, adItemList);
        }
    }

    @Override
    public void onFailure(int errCode, String msg) {
        String positionCode = adRequest.channel.getDspPositionCode();

        // 失败次数 +1
        int failCount = AdSdkUtils.getFailCount(positionCode);
        AdSdkUtils.saveStringPref(AdSdkUtils.appContext, KeyBuilder.build("ad_fail_count",
                positionCode), String.valueOf(++failCount));

        String adUnitId = adRequest.adUnitId;
        AdChannelBean channelBean = adRequest.channel;

        if (channelBean != null) {
            String dspPositionCode = channelBean.getDspPositionCode();
            int realFailCount = AdSdkUtils.getFailCount(dspPositionCode);
            int maxFailCount = channelBean.getNoFillRetry();

            // A noFillRetry of 0 turns the cooldown off; failures are still counted above.
            if (maxFailCount == 0) {
                // do nothing
            } else {
                LogUtil.logLongWithTag("AdLib", "Count ad request Fail adUnitId = " +
                        dspPositionCode + " realFailCount = " + realFailCount + " maxFailCount = " + maxFailCount);

                // Example: with noFillRetry 2, the second failure reads 2, so the counter is reset
                // to 0, an expiry of now plus getNoFillExpire seconds, computed in long
                // milliseconds, is stored under the key_ad_expire_time key, and event 10026 is
                // reported.
                if (realFailCount >= maxFailCount) {
                    // 重置失败次数
                    AdSdkUtils.saveStringPref(AdSdkUtils.appContext,
                            "ad_fail_count" + dspPositionCode, String.valueOf(0));
                    // 计算它的失败expire时间
                    long currentTimeMillis = System.currentTimeMillis(); // 当前时间
                    long time =
                            currentTimeMillis + (channelBean.getNoFillExpire() * 1000L);  // 配置时间
                    String key = KeyBuilder.build("key_ad_expire_time",
                            channelBean.getDspPositionCode());
                    AdSdkUtils.saveStringPref(AdSdkUtils.appContext,
                            key, String.valueOf(time));

                    LogUtil.logLongWithTag("AdLib", "Over request Fail AdUnitId = " +
                            dspPositionCode + " expireTime = " + DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));

                    AdSdkUtils.reportEventWithAd(10026, channelBean.getDspCode() ,
                            adUnitId,
                            channelBean.getDspPositionCode());

                }
            }

        }

        if (!adRequest.timedOut) { // if timed out, we have given up & deliver failure already.
            adRequest.handler.removeCallbacks(adRequest.timeoutTask);
            adRequest.deliverFailure(1003, "no ad fill");
        }
    }

    @Override
    public void onTimeout() {
        // Reached when the delegate reports its own timeout; reported as failure code 1001, and
        // a fill after it is cached, as after the wrapper's own timeout.
        if (!adRequest.timedOut) {
            // Setting the flag before delivering also makes a later onFailure skip its own
            // delivery.
            adRequest.timedOut = true;
            adRequest.handler.removeCallbacks(adRequest.timeoutTask);
            adRequest.deliverFailure(1001, "request time out");
        }
    }
}
