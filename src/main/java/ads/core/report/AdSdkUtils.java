/*
 * Static helpers for an ad library. They keep per-position click, display, request and failure
 * counters in the "ad_share_data" SharedPreferences file, detect ROM versions through
 * android.os.SystemProperties, report events, and provide small view, unit and argument helpers.
 * The counter methods read and write through appContext, so it must be set before any of them
 * runs. checkClickLimits reads the click and display counters that the increment methods raise;
 * when a limit trips, it resets both, stores an expiry timestamp and reports an event. Each report
 * method builds a Bundle and passes it to dispatchEvent, which forwards it to the BundleCallback
 * that ServiceLocator returns, or drops it when that lookup returns null.
 */
package ads.core.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.common.text.key.KeyBuilder;
import ad.util.LogUtil;
import ad.util.StringUtils;
import ad.util.registry.BundleCallback;
import ad.util.registry.ServiceLocator;

public class AdSdkUtils {
  public static boolean initialized;
  /**
   * Context used by every counter method in this class; a null value makes those methods throw
   * NullPointerException.
   */
  public static Context appContext;

  /**
   * The key is the prefix joined directly to the position code with no separator, and an unwritten
   * key reads as 0. A null code gives a key ending in "null" by string concatenation.
   */
  public static int getClickCount(String positionCode) {
    return getIntPref(appContext, "key_ad_click_count" + positionCode, 0);
  }

  public static int getDisplayCount(String positionCode) {
    return getIntPref(appContext, "key_ad_display_count" + positionCode, 0);
  }

  /**
   * The failure count is stored as a string. A value that cannot be parsed falls back to 0 because
   * the parse exception is swallowed.
   */
  public static int getFailCount(String positionCode) {
    int count = 0;
    String stringPref = getStringPref(appContext, "ad_fail_count" + positionCode, "0");
    if (!StringUtils.isNullString(stringPref)) {
      try {
        count = Integer.parseInt(stringPref);
      } catch (Exception e) {
      }
    }
    return count;
  }

  public static int getRequestCount(String positionCode) {
    int count = 0;
    String stringPref = getStringPref(appContext, "ad_request_count" + positionCode, "0");
    if (!StringUtils.isNullString(stringPref)) {
      try {
        count = Integer.parseInt(stringPref);
      } catch (Exception e) {
      }
    }
    return count;
  }

  /**
   * The first character of the version name is dropped before parsing, so "V12" gives 12 and
   * returns true, while "V5" returns false. A non-MIUI device leaves the version empty and returns
   * false.
   */
  public static boolean isMiuiV6OrLater() {
    String version = "";
    if (isMiui()) {
      version = getSystemProperty("ro.miui.ui.version.name", version);
    }
    if (version.isEmpty()) {
      return false;
    }
    boolean result = false;
    try {
      if (Integer.valueOf(version.substring(1)).intValue() >= 6) {
        result = true;
      }
    } catch (NumberFormatException e) {
    }
    return result;
  }

  /**
   * Writes the count as a string so that getRequestCount's string read can parse it. The new value
   * is the current count plus one.
   */
  public static void incrementRequestCount(String positionCode) {
    saveStringPref(appContext, KeyBuilder.build("ad_request_count", positionCode), String.valueOf(getRequestCount(positionCode) + 1));
  }

  /**
   * Locale.ENGLISH keeps the result independent of the device locale, so, for example, a Turkish
   * locale cannot turn "I" into a dotless i.
   */
  public static String toLowerEnglish(String text) {
    return text.toLowerCase(Locale.ENGLISH);
  }

  public static boolean isNullOrEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  /**
   * Returns true when the EMUI property contains "EmotionUI_3.0" or "EmotionUI_3.1", or equals
   * "EmotionUI 3". Without the property the version stays empty and the result is false.
   */
  public static boolean isEmui3() {
    String version = "";
    boolean contains = (hasEmuiVersion() ? getSystemProperty("ro.build.version.emui", version) : version).contains("EmotionUI_3.0");
    if (contains) {
      return contains;
    }
    if (hasEmuiVersion()) {
      version = getSystemProperty("ro.build.version.emui", version);
    }
    return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
  }

  /**
   * The display id is kept only when it contains "flyme" in any case, and the major version is one
   * digit at a fixed offset. For "Flyme OS 4.5" the "os" branch reads index 9, '4', and returns
   * true. For "Flyme 5.1" it reads index 6, '5', and also returns true.
   */
  public static boolean isFlymeV4OrLater() {
    String displayId = "";
    if (getSystemProperty("ro.build.display.id", displayId).toLowerCase().contains("flyme")) {
      displayId = getSystemProperty("ro.build.display.id", displayId);
    }
    if (displayId.isEmpty()) {
      return false;
    }
    int majorVersion;
    try {
      if (displayId.toLowerCase().contains("os")) {
        majorVersion = Integer.valueOf(displayId.substring(9, 10)).intValue();
      } else {
        majorVersion = Integer.valueOf(displayId.substring(6, 7)).intValue();
      }
      if (majorVersion >= 4) {
        return true;
      }
      return false;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static void resetClickCount(String positionCode) {
    saveIntPref(appContext, "key_ad_click_count" + positionCode, 0);
  }

  public static void incrementClickCount(String positionCode) {
    saveIntPref(appContext, "key_ad_click_count" + positionCode, getClickCount(positionCode) + 1);
  }

  public static void incrementDisplayCount(String positionCode) {
    saveIntPref(appContext, "key_ad_display_count" + positionCode, getDisplayCount(positionCode) + 1);
  }

  public static void resetDisplayCount(String positionCode) {
    saveIntPref(appContext, "key_ad_display_count" + positionCode, 0);
  }

  /**
   * Returns an empty string when the telephony service lookup throws. Otherwise it returns the
   * manager's own value.
   */
  public static String getSimOperator(Context context) {
    String simOperator = "";
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (telephonyManager != null) {
        return telephonyManager.getSimOperator();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return simOperator;
  }

  public static boolean isMiui() {
    return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", ""));
  }

  public static void setTextIfNotEmpty(TextView textView, String text) {
    if (textView != null && !TextUtils.isEmpty(text)) {
      textView.setText(text);
    }
  }

  public static boolean isNotEmpty(Collection collection) {
    return (collection == null || collection.isEmpty()) ? false : true;
  }

  /**
   * Returns -1 when the lookup throws. This includes a null manager, which raises a
   * NullPointerException that the catch absorbs.
   */
  public static int getPhoneType(Context context) {
    int phoneType = -1;
    try {
      phoneType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return phoneType;
  }

  // Once the click count or click rate limit is hit, counters are reset and an expiry time is stored
  public static void checkClickLimits(String adUnitId, AdChannelBean adChannelBean) {
    if (adChannelBean != null) {
      String dspPositionCode = adChannelBean.getDspPositionCode();
      int clickCount = getClickCount(dspPositionCode);
      int displayCount = getDisplayCount(dspPositionCode);
      int minClick = adChannelBean.getMinClick();
      int clickLimit = adChannelBean.getClickLimit();
      float clickRateLimit = adChannelBean.getClickRateLimit();
      LogUtil.logLongWithTag("AdLib", "Count ad click, adUnitId = " + dspPositionCode + " realClickCount = " + clickCount + " displayCount = " + displayCount + " minClickCount = " + minClick + " maxClickCount = " + clickLimit + " clickRateLimit = " + clickRateLimit);
      float clickRate;
      if (clickCount != 0 && displayCount != 0) {
        int clickExpire;
        // The count limit is checked first and takes precedence over the rate limit. A clickLimit
        // of 0 or less disables it.
        if (clickLimit > 0 && clickCount >= clickLimit) {
          // getClickExpire is in seconds and is scaled to milliseconds before being added to the
          // current time. For example, 3600 becomes 3,600,000 ms, one hour from now.
          clickExpire = 1000 * adChannelBean.getClickExpire();
          long expireTime = (((long) clickExpire) + System.currentTimeMillis());
          resetClickCount(dspPositionCode);
          resetDisplayCount(dspPositionCode);
          saveStringPref(appContext, KeyBuilder.build("key_ad_click_expire_time", dspPositionCode), String.valueOf(expireTime));
          LogUtil.logLong("Over Ad Click Count, adUnitId = " + dspPositionCode + " clickCount = " + clickCount + " clickCountLimit = " + clickLimit);
          reportEventWithAd(10025, adChannelBean.getDspCode(), adUnitId, adChannelBean.getDspPositionCode());
        } else if (clickRateLimit <= 0.0f || clickCount < minClick || minClick <= 0) {
        } else {
          // Rounded HALF_UP to two decimals, so the rate is rounded before it is
          // compared with the limit. For example, 3 clicks over 40 displays is 0.075, which
          // becomes 0.08. A limit of 0.08 would therefore trip even though the exact rate is
          // lower. displayCount is never zero here because of the check above.
          clickRate = new BigDecimal((float) clickCount).divide(new BigDecimal((float) displayCount), 2, RoundingMode.HALF_UP).floatValue();
          // A rate trip uses its own expiry key and event id 10024, separate from the count
          // limit's key and 10025, so the two expiries are stored independently.
          if (clickRate >= clickRateLimit) {
            resetClickCount(dspPositionCode);
            resetDisplayCount(dspPositionCode);
            clickExpire = 1000 * adChannelBean.getClickRateExpire();
            long expireTime = (((long) clickExpire) + System.currentTimeMillis());
            saveStringPref(appContext, KeyBuilder.build("key_ctr_expire_time", dspPositionCode), String.valueOf(expireTime));
            LogUtil.logLong("Over Ad Click Rate, adUnitId = " + dspPositionCode + " clickRate = " + clickRate + " clickRateLimit = " + clickRateLimit);
            reportEventWithAd(10024, adChannelBean.getDspCode(), adUnitId, adChannelBean.getDspPositionCode());
          }
        }
      }
    }
  }

  /**
   * A null url throws before any Intent is built. Any exception from the activity start itself
   * reaches the caller through startActivitySafely.
   */
  public static void openUrlInBrowser(Context context, String url) throws Exception {
    if (url == null) {
      throw new Exception("url is null");
    }
    startActivitySafely(context, new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
  }

  // Probes whether an optional class is available at runtime
  public static boolean isOptionalClassPresent() {
    try {
      Class.forName("h.r.b.o");
      return true;
    } catch (Throwable th) {
      return false;
    }
  }

  /**
   * Elapsed milliseconds are converted to whole seconds by integer division, which truncates: 2999
   * ms is reported as "2". The event id is 10011.
   */
  public static void reportSecondsEvent(String adUnitId, AdParams adParams, String positionCode, String platform, int status, long elapsed) {
    Bundle bundle = new Bundle();
    bundle.putString("code", adUnitId);
    bundle.putString("platform", platform);
    bundle.putString("status", String.valueOf(status));
    bundle.putString("time", String.valueOf(elapsed / 1000));
    bundle.putString("ad", positionCode);
    if (adParams != null) {
      bundle.putString("from", adParams.getFrom());
      bundle.putString("type", adParams.getType());
    }
    dispatchEvent(10011, bundle);
  }

  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background, so an
   * immediate getIntPref already sees the new value.
   */
  public static void saveIntPref(Context context, String key, int value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("ad_share_data", Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    editor.apply();
  }

  public static void saveStringPref(Context context, String key, String value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("ad_share_data", Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.apply();
  }

  /**
   * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, a
   * scaledDensity of 2.75 times 14 sp is 38.5, which becomes 39.
   */
  public static int spToPx(Context context, float sp) {
    return (int) ((context.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
  }

  /**
   * The callback is looked up twice, once for the null check and once for the call. When no
   * callback is registered, the event is silently dropped.
   */
  public static void dispatchEvent(int eventId, Bundle bundle) {
    if (ServiceLocator.get(BundleCallback.class) != null) {
      ServiceLocator.get(BundleCallback.class).onResult(eventId, bundle);
    }
  }

  /**
   * The callback receives a null Bundle, so it has to handle events that carry no payload.
   */
  public static void dispatchSimpleEvent(int eventId) {
    if (ServiceLocator.get(BundleCallback.class) != null) {
      ServiceLocator.get(BundleCallback.class).onResult(eventId, null);
    }
  }

  /**
   * Uses density rather than scaledDensity, so the user's font scale does not affect the result.
   * Rounding works as in spToPx.
   */
  public static int dpToPx(Context context, float dp) {
    return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
  }

  /**
   * Unlike reportSecondsEvent, the time is sent unchanged, under event id 10010.
   */
  public static void reportRawTimeEvent(String adUnitId, AdParams adParams, String positionCode, String platform, int status, long time) {
    Bundle bundle = new Bundle();
    bundle.putString("code", adUnitId);
    bundle.putString("platform", platform);
    bundle.putString("status", String.valueOf(status));
    bundle.putString("time", String.valueOf(time));
    bundle.putString("ad", positionCode);
    if (adParams != null) {
      bundle.putString("from", adParams.getFrom());
      bundle.putString("type", adParams.getType());
    }
    dispatchEvent(10010, bundle);
  }

  public static boolean hasEmuiVersion() {
    return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
  }

  /**
   * Sends no time field, under event id 10012.
   */
  public static void reportStatusEvent(String adUnitId, AdParams adParams, String positionCode, String platform, int status) {
    Bundle bundle = new Bundle();
    bundle.putString("code", adUnitId);
    bundle.putString("ad", positionCode);
    bundle.putString("platform", platform);
    bundle.putString("status", String.valueOf(status));
    if (adParams != null) {
      bundle.putString("from", adParams.getFrom());
      bundle.putString("type", adParams.getType());
    }
    dispatchEvent(10012, bundle);
  }

  public static int getIntPref(Context context, String key, int defaultValue) {
    return context.getSharedPreferences("ad_share_data", Context.MODE_PRIVATE).getInt(key, defaultValue);
  }

  public static String getStringPref(Context context, String key, String defaultValue) {
    return context.getSharedPreferences("ad_share_data", Context.MODE_PRIVATE).getString(key, defaultValue);
  }

  public static void reportEventWithAd(int eventId, String platform, String adUnitId, String positionCode) {
    Bundle bundle = new Bundle();
    bundle.putString("platform", platform);
    bundle.putString("code", adUnitId);
    bundle.putString("ad", positionCode);
    dispatchEvent(eventId, bundle);
  }

  /**
   * Keys are permission names and values are "Granted", "Rejected" or "notFoundInManifest". Any
   * exception, such as a null requestedPermissions array when the manifest requests none, returns
   * the entries added so far.
   */
  public static JSONObject getPermissionStatus(Context context, JSONArray permissions) {
    JSONObject result = new JSONObject();
    try {
      int i;
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      String str;
      if (permissions.length() == 0) {
        for (i = 0; i < packageInfo.requestedPermissions.length; i++) {
          // An empty input array reports every permission the manifest requests.
          str = (packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0 ? "Granted" : "Rejected";
          result.put(packageInfo.requestedPermissions[i], str);
        }
      } else {
        List requestedPermissions = Arrays.asList(packageInfo.requestedPermissions);
        for (i = 0; i < permissions.length(); i++) {
          str = permissions.getString(i);
          // Each input name is matched with a linear search. A name repeated in the input
          // overwrites the same JSON key with the same status.
          int indexOf = requestedPermissions.indexOf(str);
          if (indexOf != -1) {
            String status = (packageInfo.requestedPermissionsFlags[indexOf] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0 ? "Granted" : "Rejected";
            result.put(str, status);
          } else {
            result.put(str, "notFoundInManifest");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Both a null and an empty installer name become "", and any Throwable from the lookup is
   * absorbed.
   */
  public static String getInstallerPackage(Context context) {
    String installer = null;
    try {
      installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    } catch (Throwable th) {
    }
    return TextUtils.isEmpty(installer) ? "" : installer;
  }

  /**
   * Unlike getVersionName, this lets NameNotFoundException reach the caller.
   */
  public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
  }

  /**
   * setRequestProperty replaces an earlier value with the same name, so the last pair for a header
   * wins.
   */
  public static void applyHeaders(HttpURLConnection connection, List<Pair<String, String>> headers) throws ProtocolException {
    for (Pair<String, String> pair : headers) {
      connection.setRequestProperty(pair.first, pair.second);
    }
  }

  /**
   * SystemProperties.get is called through reflection. It is static, so the receiver passed to
   * invoke is ignored. Any reflection failure is logged and returns defaultValue.
   */
  public static String getSystemProperty(String key, String defaultValue) {
    try {
      Class systemProperties = Class.forName("android.os.SystemProperties");
      return (String) systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{key, defaultValue});
    } catch (Exception e) {
      e.printStackTrace();
      return defaultValue;
    }
  }

  /**
   * Returns "" when the package is not installed or the lookup fails for any other reason.
   */
  public static String getVersionName(Context context, String packageName) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Built from System.nanoTime, so the value only measures intervals between two calls and is not
   * wall-clock time.
   */
  public static double currentTimeMillisDouble() {
    return (double) TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
  }

  /**
   * Throws IllegalArgumentException rather than NullPointerException, with the caller's message.
   * This behaves the same as requireNotNull.
   */
  public static void checkNotNull(Object value, String message) {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * Rejects both null and empty strings, since TextUtils.isEmpty treats them alike.
   */
  public static void checkNotEmpty(String text, String message) {
    if (TextUtils.isEmpty(text)) {
      throw new IllegalArgumentException(message);
    }
  }

  public static boolean isViewVisible(View view) {
    // Checks attachment, VISIBLE and zero alpha only. A view that is off screen or covered
    // still counts as visible.
    if (!view.isAttachedToWindow()) {
      return false;
    }
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view.getAlpha() == 0.0f) {
      return false;
    }
    return true;
  }

  /**
   * Gives the first failing check in the same order isViewVisible uses: "notAttached" comes before
   * any visibility or alpha reason.
   */
  public static String getViewVisibilityReason(View view) {
    if (!view.isAttachedToWindow()) {
      return "notAttached";
    }
    // A null result means the view passes the same checks as isViewVisible.
    switch (view.getVisibility()) {
      case View.VISIBLE:
        if (view.getAlpha() == 0.0f) {
          return "viewAlphaZero";
        }
        return null;
      case View.INVISIBLE:
        return "viewInvisible";
      case View.GONE:
        return "viewGone";
      default:
        return "viewNotVisible";
    }
  }

  public static void requireNotNull(Object value, String message) {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }

  /**
   * A null intent is ignored. Exceptions from startActivity, such as when no activity handles the
   * intent, propagate to the caller.
   */
  public static void startActivitySafely(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent != null) {
      context.startActivity(intent);
    }
  }

}
