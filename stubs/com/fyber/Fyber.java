// Stand-in for the Fyber offer-wall SDK: start-up with app id, security token and user id; getCore() is
// the running core (app.sdk.SdkCore) whose settings start() hands out.
package com.fyber;

import android.app.Activity;

import java.util.Map;

import app.sdk.SdkCore;

/**
 * Starting only sets a process-wide flag and hands out the shared core's settings; the activity
 * passed to with() is ignored here.
 */
public class Fyber {
    private static SdkCore core;
    private static boolean started;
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
        started = true;
        return getCore().config;
    }

    public static boolean isStarted() {
        return started;
    }

    public static synchronized SdkCore getCore() {
        if (core == null) core = new SdkCore();
        return core;
    }

    public static class Settings {
        public boolean notifyUserOnReward;
        public boolean closeOnRedirect;
        public Map<String, String> parameters;

        public Settings notifyUserOnReward(boolean notify) {
            notifyUserOnReward = notify;
            return this;
        }
    }
}
