/*
 * Starts the Mobile Ads SDK and, when its completion callback fires, logs the status as JSON and
 * reports success for the "Admob" channel to the callback if one was given.
 */
package ad.channel.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import ads.ad.common.init.InitCallback;
import ads.ad.common.init.SdkInitializer;
import ad.util.LogUtil;
import com.alibaba.fastjson.JSON;

/**
 * 初始化GoogleAds SDK
 */
public class AdmobSdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, InitCallback initCallback) {
        MobileAds.initialize(context, initializationStatus -> {
            LogUtil.logLongWithTag("AdLib", "MobileAds initialize = " + JSON.toJSONString(initializationStatus));

            if (null != initCallback) {
                // Success is always reported as true, whatever adapter states initializationStatus
                // holds.
                initCallback.onResult("Admob", true);
            }
        });
    }
}
