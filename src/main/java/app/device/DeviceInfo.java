/*
 * Reports which vendor Android build the device runs, and whether a JVM-level HTTP proxy host is
 * set.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import app.util.BuildProp;

import java.io.IOException;
import java.util.Properties;

/**
 * Device facts the request headers report.
 */
public class DeviceInfo {

    public enum RomType {MIUI, EMUI, FLYME, OTHER}

    /**
     * Read from build.prop, which throws when the system has none.
     */
    public static RomType getRomType() throws IOException {
        // BuildProp is loaded lazily on the first call and cached in its static field, so later
        // calls reuse the same properties.
        if (BuildProp.instance == null) {
            BuildProp.instance = new BuildProp();
        }
        Properties properties = BuildProp.instance.properties;
        // The checks run in the order MIUI, EMUI, Flyme, so the first match wins.
        if (properties.containsKey("ro.miui.ui.version.name")) {
            return RomType.MIUI;
        }
        if (properties.containsKey("ro.build.version.emui")) {
            return RomType.EMUI;
        }
        // Flyme has no key of its own here, so its name is matched case-insensitively in the
        // display id; a missing id reads as empty and falls through to OTHER.
        if (properties.getProperty("ro.build.display.id", "").toLowerCase().contains("flyme")) {
            return RomType.FLYME;
        }
        return RomType.OTHER;
    }

    public static boolean hasHttpProxy(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
