/*
 * Gets the system connectivity service through BaseApp's context and reports whether the active
 * network is connected.
 */
package device.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtator.common.base.BaseApp;

/** Whether the device has a connected network right now. */
public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both yield false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
