/*
 * Connects the Tapjoy SDK using the key in TapjoyAdProvider.appKey and reports the outcome to the
 * callback as ("Tapjoy", true) or ("Tapjoy", false).
 */
package ad.tapjoy;

import android.content.Context;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import ads.ad.common.init.InitCallback;
import ads.ad.common.init.SdkInitializer;
import ad.util.LogUtil;

import java.util.Hashtable;

public class TapjoyInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, final InitCallback callback) {
        Hashtable<String, String> connectFlags = new Hashtable<>();
        // SDK logging is turned off through the flags passed to connect.
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", String.valueOf(false));
        Tapjoy.connect(context, TapjoyAdProvider.appKey, connectFlags, new TJConnectListener() {

            @Override
            public void onConnectSuccess() {
                LogUtil.logLongWithTag("AdInit", "Tapjoy onConnectSuccess");
                // The callback may be null; the result is then only logged.
                if (callback != null) {
                    callback.onResult("Tapjoy", true);
                }
            }

            @Override
            public void onConnectFailure() {
                LogUtil.logLongWithTag("AdInit", "Tapjoy onConnectFailure");
                if (callback != null) {
                    callback.onResult("Tapjoy", false);
                }
            }
        });
        // Set once connect has returned, regardless of when or how the listener reports.
        Tapjoy.setDebugEnabled(false);
    }

}
