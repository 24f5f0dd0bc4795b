package app.util;

import com.alibaba.fastjson.JSON;
import com.evtator.common.api.model.AccountData;
import com.evtator.common.api.model.UserInfoDetail;

import app.util.cache.CacheEntry;
import app.util.cache.CacheManager;

/**
 * The member of this device: the account (token, member id) from device activation or sign-in,
 * and the member info with its coins. Kept in memory and in the "user_session" store, so it
 * survives a restart. Signed in only after saveAccount (sign-in), not after activation alone.
 */
public class UserSession {
    private static AccountData account;
    private static UserInfoDetail userInfo;

    private static CacheEntry store() {
        return CacheManager.getCache("user_session");
    }

    /** Device activation: the anonymous account and its token. */
    public static void saveSession(AccountData data) {
        account = data;
        store().putString("account", JSON.toJSONString(data));
    }

    /** Sign-in with phone or a social account. */
    public static void saveAccount(AccountData data) {
        saveSession(data);
        store().put("logged_in", true);
    }

    private static AccountData account() {
        if (account == null) {
            account = JSON.parseObject(store().getString("account", ""), AccountData.class);
        }
        return account;
    }

    public static boolean isLoggedIn() {
        return account() != null && store().get("logged_in", false);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static String getToken() {
        return account() == null ? null : account().token;
    }

    public static String getUserToken() {
        return getToken();
    }

    /** The member id as text, "" without an account. */
    public static String getUserId() {
        return account() == null ? "" : String.valueOf(account().memberId);
    }

    public static void saveUserInfo(UserInfoDetail detail) {
        userInfo = detail;
        store().putString("user_info", JSON.toJSONString(detail));
    }

    public static void setUserInfo(UserInfoDetail detail) {
        saveUserInfo(detail);
    }

    public static UserInfoDetail getUserInfo() {
        if (userInfo == null) {
            userInfo = JSON.parseObject(store().getString("user_info", ""), UserInfoDetail.class);
        }
        return userInfo;
    }

    public static UserInfoDetail getUserDetail() {
        return getUserInfo();
    }

    public static UserInfoDetail getUserInfoDetail() {
        return getUserInfo();
    }

    public static void clearSession() {
        account = null;
        userInfo = null;
        store().prefs.edit().clear().apply();
    }
}
