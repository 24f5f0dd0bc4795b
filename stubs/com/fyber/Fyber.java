// Stand-in for the Fyber offer-wall SDK: start-up with app id, security token and user id.
package com.fyber;

import android.app.Activity;

public class Fyber {
    private static Settings settings;
    private final String appId;
    private String securityToken;
    private String userId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Settings start() {
        if (settings == null) settings = new Settings();
        return settings;
    }

    public static boolean isStarted() {
        return settings != null;
    }

    public static class Settings {
        private boolean notifyUserOnReward;

        public Settings notifyUserOnReward(boolean notify) {
            notifyUserOnReward = notify;
            return this;
        }
    }
}
