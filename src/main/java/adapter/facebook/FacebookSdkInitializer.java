package adapter.facebook;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import ads.ad.common.init.InitCallback;
import ads.ad.common.init.SdkInitializer;

public class FacebookSdkInitializer implements SdkInitializer {
    @Override
    public void initialize(Context context, InitCallback callback) {
        // Initializes the Audience Network SDK with the given context.
        AudienceNetworkAds.initialize(context);
        // This initialize reports no outcome, so success is reported once it returns.
        if (callback != null) {
            callback.onResult("FB", true);
        }
    }
}
