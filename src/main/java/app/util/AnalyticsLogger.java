/*
 * Sends analytics to Firebase. logDeviceInfo records device and user facts as user properties,
 * while logEvent sends numbered events. Each event carries the caller's values plus the user id,
 * the token and a set of common device fields filled on first use. The event name is built from a
 * cached prefix and the event number.
 */
package app.util;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evtator.common.base.BaseApp;

import java.util.HashMap;

import app.update.AppUtils;
import app.util.tools.AppInfoUtils;
import app.util.cache.CacheManager;

public class AnalyticsLogger {

    /**
     * Cached event-name prefix. It is loaded from CacheManager on an event while empty and then
     * kept for the life of the process.
     */
    public static String eventPrefix;
    /**
     * Device fields added to every event, filled on the first logEvent call and reused afterward.
     */
    public static HashMap<String, String> commonParams = new HashMap<>();

    public static void logDeviceInfo() {
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("OS", "android");
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("appVersion", AppInfoUtils.getVersionName(BaseApp.getContext()));
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("brand", Build.BRAND);
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("model", Build.MODEL);
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("deviceToken", DeviceIdUtils.getDeviceToken(BaseApp.getContext()));
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("networkStatus", AppUtils.getNetworkType(BaseApp.getContext()));
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("user_id", UserSession.getUserId());
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("channel", AppUtils.getAppChannel(BaseApp.getContext()));
    }

    /**
     * Type 0 is ignored. The caller's Bundle is itself modified and sent, so the added user and
     * common keys become visible to the caller.
     */
    public static void logEvent(int type, Bundle params) {

        if (type == 0) return;

        if (commonParams.isEmpty()) {
            commonParams.put("OS", "android");
            commonParams.put("appVersion", AppInfoUtils.getVersionName(BaseApp.getContext()));
            commonParams.put("brand", Build.BRAND);
            commonParams.put("model", Build.MODEL);
            commonParams.put("deviceToken", DeviceIdUtils.getDeviceToken(BaseApp.getContext()));
        }

        Bundle logParams = params != null ? params : new Bundle();

        HashMap<String, Object> filters = new HashMap<>(); //空值过滤
        if (!logParams.isEmpty()) {
            for (String key : logParams.keySet()) {
                Object value = logParams.get(key);
                if (value != null) {
                    filters.put(key, value);
                }
            }
        }

        filters.size();

        logParams.putString("userId", UserSession.getUserId()); //用户信息参数
        logParams.putString("userToken", UserSession.getUserToken()); //Token

        // Common fields are put after the user fields and overwrite any caller value under the
        // same key, such as a caller-supplied "brand".
        if (!commonParams.isEmpty()) { //公用参数
            for (String key : commonParams.keySet()) {
                logParams.putString(key, commonParams.get(key));
            }
        }

        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(BaseApp.getContext());
        StringBuilder eventName = new StringBuilder(); //事件名拼接
        // The prefix falls back to "wt_" when nothing is cached, so type 10001 yields the event
        // name "wt_10001".
        if (TextUtils.isEmpty(eventPrefix)) {
           eventPrefix = CacheManager.getInstance().get("key_stiff", "wt_"); //事件名前缀
        }
        eventName.append(eventPrefix);
        eventName.append(type);
        instance.logEvent(eventName.toString(), logParams);
    }
}
