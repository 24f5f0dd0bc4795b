package app.util;

import android.content.Context;

import java.io.File;

/**
 * The app's version and the root check the request headers report; rootChecked/rooted cache
 * the scan UserAgent runs.
 */
public class SecurityChecker {
    public static boolean rootChecked;
    public static boolean rooted;

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An su binary in one of the system's binary folders.
     */
    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True on a rooted device; AppConfig then keeps the app in work mode.
     */
    public static boolean isUnsafe() {
        return isRooted();
    }
}
