/*
 * Wraps a provider-specific request for one channel: the constructor picks a delegate from the
 * factory registered for the channel's DSP code and the type code, and setListener starts the
 * wrapper's work around it. Starting schedules a timeout on a handler, counts the request against
 * the channel's period limit, then attaches a RequestListener that relays the delegate's results
 * back through this object. The timedOut flag, handler and timeoutTask are shared with
 * RequestListener, which cancels the timer and decides whether a result is delivered or cached.
 * Construction only builds the delegate; the timer and counting begin in setListener.
 */
package ad.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ads.common.text.key.KeyBuilder;
import ads.core.report.AdSdkUtils;
import ad.util.LogUtil;
import app.util.DateUtils;

public class ChannelAdRequest extends AdRequestBase<AdChannelBean> {
    public AdRequestBase delegate;
    public boolean timedOut;
    public Handler handler;
    /**
     * Runs on the handler's thread once the channel timeout elapses; timedOut is set first so
     * later delegate results are cached or not delivered, and the caller gets onTimeout rather
     * than a failure code.
     */
    public Runnable timeoutTask = () -> {
        LogUtil.logLongWithTag("AdLib", "Ad request Time out");
        timedOut = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyTimeout();
        });
    };

    public ChannelAdRequest(Context context, AdChannelBean adChannel,
                      int adType, String adUnitId, AdParams requestParams) {
        super(context, adChannel, adType, adUnitId, requestParams);
        timedOut = false;
        // new Handler() binds to the looper of the constructing thread, so the request must be
        // built on a thread that has one, and timeoutTask runs there.
        handler = new Handler();

        AdProviderRegistry registry = AdProviderRegistry.getInstance();
        AdProviderFactory provider = registry.getProvider(channel.getDspCode());

        if (provider != null) {
            // Type codes, as in AdManager and the request classes: 1 reward video, 2 native,
            // 3 interstitial, 4 banner, 5 offer wall; any other code leaves delegate null.
            switch (type) {
                case 1:
                    delegate = provider.createRewardRequest(context, channel, adUnitId, requestParams);
                    break;
                case 2:
                    delegate = provider.createNativeRequest(context, channel, adUnitId, requestParams);
                    break;
                case 3:
                    delegate = provider.createInterstitialRequest(context, channel, adUnitId, requestParams);
                    break;
                case 4:
                    delegate = provider.createBannerRequest(context, channel, adUnitId, requestParams);
                    break;
                case 5:
                    delegate = provider.createOfferWallRequest(context, channel, adUnitId, requestParams);
                    break;
                default:
                    break;
            }
        }

        // Overwrites whatever type the factory set so the delegate carries the wrapper's type
        // code.
        if (delegate != null) {
            delegate.type = adType;
        }
    }

    @Override
    public void setListener(RequestCallback listener) {
        this.listener = listener;
        if (delegate != null) {
            // getAdTimeout is in seconds; for example 5 gives a 5000 ms delay before timeoutTask
            // runs.
            handler.postDelayed(timeoutTask, channel.getAdTimeout() * 1000);
            // Only reached when a delegate exists, so an unsupported channel is neither counted
            // nor timed.
            AdSdkUtils.incrementRequestCount(channel.getDspPositionCode());

            String adUnitId = this.adUnitId;
            AdChannelBean channelBean = channel;

            if (channelBean != null) {
                String dspPositionCode = channelBean.getDspPositionCode();
                int maxRequestCount = channelBean.getPeriodLimit();

                if (maxRequestCount == 0) {
                    // do nothing
                } else {
                    // The request was counted above.
                    int realRequestCount = AdSdkUtils.getRequestCount(dspPositionCode);

                    LogUtil.logLongWithTag("AdLib", "Count ad request  adUnitId = " +
                            dspPositionCode + " realRequestCount = " + realRequestCount + " maxRequestCount = " + maxRequestCount);

                    // Example: with a period limit of 3, the third counted request reads 3, so the
                    // counter is set back to "0", an expiry of now plus getPeriodExpire seconds is
                    // stored, and event 10027 is reported; this request itself still goes ahead
                    // below.
                    if (realRequestCount >= maxRequestCount) {
                        // 重置请求次数
                        AdSdkUtils.saveStringPref(AdSdkUtils.appContext,
                                "ad_request_count" + dspPositionCode, "0");
                        // 计算它的过期时间
                        long currentTimeMillis = System.currentTimeMillis(); // 当前时间
                        long time =
                                currentTimeMillis + (channelBean.getPeriodExpire() * 1000);  // 配置时间
                        String key = KeyBuilder.build("ad_request_expire_time",
                                dspPositionCode);
                        AdSdkUtils.saveStringPref(AdSdkUtils.appContext,
                                key, String.valueOf(time));

                        LogUtil.logLongWithTag("AdLib", "Over request Count AdUnitId = " +
                                dspPositionCode + " expireTime = " + DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));

                        AdSdkUtils.reportEventWithAd(10027, channelBean.getDspCode() ,
                                adUnitId,
                                channelBean.getDspPositionCode());

                    }
                }

            }

            // The delegate reports to a RequestListener rather than straight to the caller, so
            // timeout and no-fill handling sit between them.
            delegate.setListener(new RequestListener(this));
        } else {
            LogUtil.logLongWithTag("AdLib", KeyBuilder.build("ad channel ").append(channel.getDspCode()).append(" is not support").toString());
            deliverFailure(1004, "Not Supported ad type");
        }
    }
}
