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
  public static Context appContext;

  public static int getClickCount(String str) {
    return getIntPref(appContext, "key_ad_click_count" + str, 0);
  }

  public static int getDisplayCount(String str) {
    return getIntPref(appContext, "key_ad_display_count" + str, 0);
  }

  public static int getFailCount(String str) {
    int i = 0;
    // The count is stored as a string. An unparseable value reads as 0.
    String stringPref = getStringPref(appContext, "ad_fail_count" + str, "0");
    if (!StringUtils.isNullString(stringPref)) {
      try {
        i = Integer.parseInt(stringPref);
      } catch (Exception e) {
      }
    }
    return i;
  }

  public static int getRequestCount(String str) {
    int i = 0;
    String stringPref = getStringPref(appContext, "ad_request_count" + str, "0");
    if (!StringUtils.isNullString(stringPref)) {
      try {
        i = Integer.parseInt(stringPref);
      } catch (Exception e) {
      }
    }
    return i;
  }

  public static boolean isMiuiV6OrLater() {
    String str = "";
    if (isMiui()) {
      str = getSystemProperty("ro.miui.ui.version.name", str);
    }
    if (str.isEmpty()) {
      return false;
    }
    boolean z = false;
    try {
      // Skips the first character of the version name, so "V10" reads as 10. A non-numeric
      // remainder gives false.
      if (Integer.valueOf(str.substring(1)).intValue() >= 6) {
        z = true;
      }
    } catch (NumberFormatException e) {
    }
    return z;
  }

  public static void incrementRequestCount(String str) {
    saveStringPref(appContext, KeyBuilder.build("ad_request_count", str), String.valueOf(getRequestCount(str) + 1));
  }

  public static String toLowerEnglish(String str) {
    return str.toLowerCase(Locale.ENGLISH);
  }

  public static boolean isNullOrEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmui3() {
    String str = "";
    // Matches "EmotionUI_3.0" anywhere, the exact string "EmotionUI 3", or "EmotionUI_3.1"
    // anywhere. With no EMUI property the string stays empty and the result is false.
    boolean contains = (hasEmuiVersion() ? getSystemProperty("ro.build.version.emui", str) : str).contains("EmotionUI_3.0");
    if (contains) {
      return contains;
    }
    if (hasEmuiVersion()) {
      str = getSystemProperty("ro.build.version.emui", str);
    }
    return "EmotionUI 3".equals(str) || str.contains("EmotionUI_3.1");
  }

  public static boolean isFlymeV4OrLater() {
    String str = "";
    if (getSystemProperty("ro.build.display.id", str).toLowerCase().contains("flyme")) {
      str = getSystemProperty("ro.build.display.id", str);
    }
    if (str.isEmpty()) {
      return false;
    }
    int parseInt;
    try {
      if (str.toLowerCase().contains("os")) {
        // Only one character is read, at a fixed position: index 9 when the display id contains
        // "os", index 6 otherwise.
        parseInt = Integer.valueOf(str.substring(9, 10)).intValue();
      } else {
        parseInt = Integer.valueOf(str.substring(6, 7)).intValue();
      }
      if (parseInt >= 4) {
        return true;
      }
      return false;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static void resetClickCount(String str) {
    saveIntPref(appContext, "key_ad_click_count" + str, 0);
  }

  public static void incrementClickCount(String str) {
    saveIntPref(appContext, "key_ad_click_count" + str, getClickCount(str) + 1);
  }

  public static void incrementDisplayCount(String str) {
    saveIntPref(appContext, "key_ad_display_count" + str, getDisplayCount(str) + 1);
  }

  public static void resetDisplayCount(String str) {
    saveIntPref(appContext, "key_ad_display_count" + str, 0);
  }

  public static String getSimOperator(Context context) {
    String simOperator = "";
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // "" is returned only when the service is missing or the call throws. Otherwise the
      // manager's value is passed on as is.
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

  public static void setTextIfNotEmpty(TextView textView, String str) {
    if (textView != null && !TextUtils.isEmpty(str)) {
      textView.setText(str);
    }
  }

  public static boolean isNotEmpty(Collection collection) {
    return (collection == null || collection.isEmpty()) ? false : true;
  }

  public static int getPhoneType(Context context) {
    // -1 means the phone type could not be read.
    int i = -1;
    try {
      i = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return i;
  }

  // Once the click count or click rate limit is hit, counters are reset and an expiry time is stored
  public static void checkClickLimits(String str, AdChannelBean adChannelBean) {
    if (adChannelBean != null) {
      String dspPositionCode = adChannelBean.getDspPositionCode();
      int clickCount = getClickCount(dspPositionCode);
      int displayCount = getDisplayCount(dspPositionCode);
      int minClick = adChannelBean.getMinClick();
      int clickLimit = adChannelBean.getClickLimit();
      float clickRateLimit = adChannelBean.getClickRateLimit();
      LogUtil.logLongWithTag("AdLib", "Count ad click, adUnitId = " + dspPositionCode + " realClickCount = " + clickCount + " displayCount = " + displayCount + " minClickCount = " + minClick + " maxClickCount = " + clickLimit + " clickRateLimit = " + clickRateLimit);
      float floatValue;
      // Nothing is checked until the slot has at least one click and one display. This check also
      // keeps a zero divisor away from the rate calculation below.
      if (clickCount != 0 && displayCount != 0) {
        int clickExpire;
        // The absolute click limit is checked before the rate, and a clickLimit of zero or less
        // turns it off. When it trips, the rate branch is not evaluated for this call.
        if (clickLimit > 0 && clickCount >= clickLimit) {
          // The expiry setting is in seconds and is turned into milliseconds as an int. For
          // example, 3600 gives 3,600,000 ms added to now. Values above 2,147,483 seconds do not
          // fit the int product.
          clickExpire = 1000 * adChannelBean.getClickExpire();
          displayCount = clickExpire;
          long currentTimeMillis = (((long) displayCount) + System.currentTimeMillis());
          resetClickCount(dspPositionCode);
          resetDisplayCount(dspPositionCode);
          // The expiry is stored as an epoch-millisecond string under a key built from the
          // position code, separate from the rate expiry key. Both counters were reset just above,
          // so counting starts again from zero.
          saveStringPref(appContext, KeyBuilder.build("key_ad_click_expire_time", dspPositionCode), String.valueOf(currentTimeMillis));
          LogUtil.logLong("Over Ad Click Count, adUnitId = " + dspPositionCode + " clickCount = " + clickCount + " clickCountLimit = " + clickLimit);
          reportEventWithAd(10025, adChannelBean.getDspCode(), str, adChannelBean.getDspPositionCode());
        } else if (clickRateLimit <= 0.0f || clickCount < minClick || minClick <= 0) {
        } else {
          // Rounding mode 4 is HALF_UP at two decimals, so the rate is rounded before it is
          // compared with the limit. For example, 3 clicks over 40 displays is 0.075, which
          // becomes 0.08. A limit of 0.08 would therefore trip even though the exact rate is
          // lower. displayCount is never zero here because of the check above.
          floatValue = new BigDecimal((float) clickCount).divide(new BigDecimal((float) displayCount), 2, 4).floatValue();
          if (floatValue >= clickRateLimit) {
            resetClickCount(dspPositionCode);
            resetDisplayCount(dspPositionCode);
            clickExpire = 1000 * adChannelBean.getClickRateExpire();
            displayCount = clickExpire;
            long currentTimeMillis2 = (((long) displayCount) + System.currentTimeMillis());
            saveStringPref(appContext, KeyBuilder.build("key_ctr_expire_time", dspPositionCode), String.valueOf(currentTimeMillis2));
            LogUtil.logLong("Over Ad Click Rate, adUnitId = " + dspPositionCode + " clickRate = " + floatValue + " clickRateLimit = " + clickRateLimit);
            reportEventWithAd(10024, adChannelBean.getDspCode(), str, adChannelBean.getDspPositionCode());
          }
        }
      }
    }
  }

  public static void openUrlInBrowser(Context context, String str) throws Exception {
    // Only null is rejected. An empty or malformed string is still parsed and sent to
    // startActivity.
    if (str == null) {
      throw new Exception("url is null");
    }
    startActivitySafely(context, new Intent("android.intent.action.VIEW").setData(Uri.parse(str)));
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

  public static void reportSecondsEvent(String str, AdParams adParams, String str2, String str3, int i, long j) {
    Bundle bundle = new Bundle();
    bundle.putString("code", str);
    bundle.putString("platform", str3);
    bundle.putString("status", String.valueOf(i));
    // Milliseconds are truncated to whole seconds, so 1999 is sent as "1". reportRawTimeEvent
    // sends the raw value under event 10010 instead.
    bundle.putString("time", String.valueOf(j / 1000));
    bundle.putString("ad", str2);
    if (adParams != null) {
      bundle.putString("from", adParams.getFrom());
      bundle.putString("type", adParams.getType());
    }
    dispatchEvent(10011, bundle);
  }

  public static void saveIntPref(Context context, String str, int i) {
    SharedPreferences.Editor edit = context.getSharedPreferences("ad_share_data", 0).edit();
    edit.putInt(str, i);
    edit.apply();
  }

  public static void saveStringPref(Context context, String str, String str2) {
    SharedPreferences.Editor edit = context.getSharedPreferences("ad_share_data", 0).edit();
    edit.putString(str, str2);
    edit.apply();
  }

  public static int spToPx(Context context, float f) {
    // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
    // 2.75 × 10 = 27.5 becomes 28.
    return (int) ((context.getResources().getDisplayMetrics().scaledDensity * f) + 0.5f);
  }

  public static void dispatchEvent(int i, Bundle bundle) {
    // With no callback registered, the event is dropped without notice.
    if (ServiceLocator.get(BundleCallback.class) != null) {
      ServiceLocator.get(BundleCallback.class).onResult(i, bundle);
    }
  }

  public static void dispatchSimpleEvent(int i) {
    if (ServiceLocator.get(BundleCallback.class) != null) {
      ServiceLocator.get(BundleCallback.class).onResult(i, null);
    }
  }

  public static int dpToPx(Context context, float f) {
    return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
  }

  public static void reportRawTimeEvent(String str, AdParams adParams, String str2, String str3, int i, long j) {
    Bundle bundle = new Bundle();
    bundle.putString("code", str);
    bundle.putString("platform", str3);
    bundle.putString("status", String.valueOf(i));
    bundle.putString("time", String.valueOf(j));
    bundle.putString("ad", str2);
    if (adParams != null) {
      bundle.putString("from", adParams.getFrom());
      bundle.putString("type", adParams.getType());
    }
    dispatchEvent(10010, bundle);
  }

  public static boolean hasEmuiVersion() {
    return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
  }

  public static void reportStatusEvent(String str, AdParams adParams, String str2, String str3, int i) {
    Bundle bundle = new Bundle();
    bundle.putString("code", str);
    bundle.putString("ad", str2);
    bundle.putString("platform", str3);
    bundle.putString("status", String.valueOf(i));
    if (adParams != null) {
      bundle.putString("from", adParams.getFrom());
      bundle.putString("type", adParams.getType());
    }
    dispatchEvent(10012, bundle);
  }

  public static int getIntPref(Context context, String str, int i) {
    return context.getSharedPreferences("ad_share_data", 0).getInt(str, i);
  }

  public static String getStringPref(Context context, String str, String str2) {
    return context.getSharedPreferences("ad_share_data", 0).getString(str, str2);
  }

  public static void reportEventWithAd(int i, String str, String str2, String str3) {
    Bundle bundle = new Bundle();
    bundle.putString("platform", str);
    bundle.putString("code", str2);
    bundle.putString("ad", str3);
    dispatchEvent(i, bundle);
  }

  public static JSONObject getPermissionStatus(Context context, JSONArray jSONArray) {
    JSONObject jSONObject = new JSONObject();
    try {
      int i;
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      String str;
      if (jSONArray.length() == 0) {
        for (i = 0; i < packageInfo.requestedPermissions.length; i++) {
          // Flag 2 is PackageInfo.REQUESTED_PERMISSION_GRANTED. An empty input array reports every
          // permission the manifest requests.
          str = (packageInfo.requestedPermissionsFlags[i] & 2) != 0 ? "Granted" : "Rejected";
          jSONObject.put(packageInfo.requestedPermissions[i], str);
        }
      } else {
        List asList = Arrays.asList(packageInfo.requestedPermissions);
        for (i = 0; i < jSONArray.length(); i++) {
          str = jSONArray.getString(i);
          int indexOf = asList.indexOf(str);
          if (indexOf != -1) {
            String str2 = (packageInfo.requestedPermissionsFlags[indexOf] & 2) != 0 ? "Granted" : "Rejected";
            jSONObject.put(str, str2);
          } else {
            // Names the manifest does not request are reported with their own marker instead of
            // Granted or Rejected.
            jSONObject.put(str, "notFoundInManifest");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jSONObject;
  }

  public static String getInstallerPackage(Context context) {
    String str = null;
    try {
      str = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    } catch (Throwable th) {
    }
    // A missing or empty installer, or any error, yields "" and never null.
    return TextUtils.isEmpty(str) ? "" : str;
  }

  public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
  }

  public static void applyHeaders(HttpURLConnection httpURLConnection, List<Pair<String, String>> list) throws ProtocolException {
    for (Pair<String, String> pair : list) {
      httpURLConnection.setRequestProperty(pair.first, pair.second);
    }
  }

  public static String getSystemProperty(String str, String str2) {
    try {
      // Reads a hidden platform class by reflection. Any failure logs and returns the given
      // default.
      Class cls = Class.forName("android.os.SystemProperties");
      return (String) cls.getMethod("get", new Class[]{String.class, String.class}).invoke(cls, new Object[]{str, str2});
    } catch (Exception e) {
      e.printStackTrace();
      return str2;
    }
  }

  public static String getVersionName(Context context, String str) {
    String str2 = "";
    try {
      return context.getPackageManager().getPackageInfo(str, 0).versionName;
    } catch (Exception e) {
      return str2;
    }
  }

  public static double currentTimeMillisDouble() {
    // Based on nanoTime, so it is monotonic and not tied to the wall clock. Only differences
    // between two calls are meaningful.
    return (double) TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
  }

  public static void checkNotNull(Object obj, String str) {
    if (obj == null) {
      throw new IllegalArgumentException(str);
    }
  }

  public static void checkNotEmpty(String str, String str2) {
    if (TextUtils.isEmpty(str)) {
      throw new IllegalArgumentException(str2);
    }
  }

  public static boolean isViewVisible(View view) {
    // Checks attachment, VISIBLE (0) and zero alpha only. A view that is off screen or covered
    // still counts as visible.
    if (!view.isAttachedToWindow()) {
      return false;
    }
    if (view.getVisibility() != 0) {
      return false;
    }
    if (view.getAlpha() == 0.0f) {
      return false;
    }
    return true;
  }

  public static String getViewVisibilityReason(View view) {
    if (!view.isAttachedToWindow()) {
      return "notAttached";
    }
    // 4 is INVISIBLE and 8 is GONE. A null result means the view passes the same checks as
    // isViewVisible.
    switch (view.getVisibility()) {
      case 0:
        if (view.getAlpha() == 0.0f) {
          return "viewAlphaZero";
        }
        return null;
      case 4:
        return "viewInvisible";
      case 8:
        return "viewGone";
      default:
        return "viewNotVisible";
    }
  }

  public static void requireNotNull(Object obj, String str) {
    if (obj == null) {
      throw new IllegalArgumentException(str);
    }
  }

  public static void startActivitySafely(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // A null intent is ignored without error.
    if (intent != null) {
      context.startActivity(intent);
    }
  }

}
