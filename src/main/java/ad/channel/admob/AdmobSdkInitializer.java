package ad.channel.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.ad.core.init.InitCallback;
import app.ad.core.init.SdkInitializer;
import ad.util.LogUtil;
import app.json.core.JsonUtils;

/**
 * 初始化GoogleAds SDK
 */
public class AdmobSdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, InitCallback initCallback) {
        MobileAds.initialize(context, initializationStatus -> {
            LogUtil.logLongWithTag("AdLib", "MobileAds initialize = " + JsonUtils.toJSONString(initializationStatus));

            // Success is reported whenever the SDK calls back, whatever the per-adapter statuses
            // logged above say.
            if (null != initCallback) {
                initCallback.onResult("Admob", true);
            }
        });
    }
}
