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
        if (BuildProp.instance == null) {
            BuildProp.instance = new BuildProp();
        }
        Properties p = BuildProp.instance.p;
        if (p.containsKey("ro.miui.ui.version.name")) {
            return RomType.MIUI;
        }
        if (p.containsKey("ro.build.version.emui")) {
            return RomType.EMUI;
        }
        if (p.getProperty("ro.build.display.id", "").toLowerCase().contains("flyme")) {
            return RomType.FLYME;
        }
        return RomType.OTHER;
    }

    public static boolean hasHttpProxy(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
