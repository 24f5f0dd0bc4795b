/*
 * Reads the device's ANDROID_ID setting and current locale language; getDeviceToken returns the
 * same ANDROID_ID value as getDeviceId.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/**
 * The device id and language the requests and analytics report.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceToken(Context context) {
        return getDeviceId(context);
    }

    public static String getLanguage(Context context) {
        // Only the language part of the configured locale is returned, e.g. "en" for en_US.
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
