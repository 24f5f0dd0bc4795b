package app.startup;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches Firebase Remote Config and hands the "source" value (a Source JSON, or "" when none is
 * set) to the callback on the main thread.
 */
public class RemoteConfigLoader {
    public interface RemoteConfigCallback {
        void onConfigLoad(String value);
    }

    public static void loadRemoteConfig(Activity activity, RemoteConfigCallback callback) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> callback.onConfigLoad(remoteConfig.getString("source")));
    }
}
