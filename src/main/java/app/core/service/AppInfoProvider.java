package app.core.service;

import android.content.Context;

public interface AppInfoProvider {
    String getVersionName();
    String getChannel();
    String getDeviceId();
    String getAppId();
    void init(Context context);
}
