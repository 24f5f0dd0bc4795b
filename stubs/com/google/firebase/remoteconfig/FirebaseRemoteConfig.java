// Stand-in for Firebase Remote Config: there are no remote values, so a fetch activates nothing and every
// string is the SDK's default "" (the app's own defaults apply).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false, null);
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
