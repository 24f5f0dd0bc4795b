package ads.ad.common.init;

import android.content.Context;

/**
 * Starts one channel's SDK and reports the outcome to the callback.
 */
public interface SdkInitializer {
    void initialize(Context context, InitCallback callback);
}
