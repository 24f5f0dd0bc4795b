/*
 * Contract for supplying the app version, channel, device id, app id and base URL after init
 * receives a Context.
 */
package app.core.service;

import android.content.Context;

public interface AppInfoProvider {
    String getVersionName();
    String getChannel();
    String getDeviceId();
    String getAppId();
    String getBaseUrl();
    void init(Context context);
}
