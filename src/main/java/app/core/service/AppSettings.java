package app.core.service;

import android.content.Context;
import android.provider.Settings;

import java.io.InputStream;
import java.util.Properties;

/**
 * The AppInfoProvider the app registers: the settings it ships in assets/settings.properties
 * (the backend's base URL and the request protocol's key material) and the package's version.
 */
public class AppSettings implements AppInfoProvider {
    public final Properties settings = new Properties();
    public Context context;

    public AppSettings(Context context) {
        init(context);
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (settings.isEmpty()) {
            try (InputStream in = context.getAssets().open("settings.properties")) {
                settings.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getBaseUrl() {
        return settings.getProperty("baseUrl");
    }

    /**
     * The key CryptoUtil.encrypt seals the request token with.
     */
    @Override
    public String getAppId() {
        return settings.getProperty("appId");
    }

    /**
     * The key that opens the response secret and signs the request token.
     */
    @Override
    public String getChannel() {
        return settings.getProperty("channel");
    }

    @Override
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
