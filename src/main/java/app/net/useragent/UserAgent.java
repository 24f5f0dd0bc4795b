/*
 * Builds the HTTP header maps for app requests: buildHeaders for native API calls and
 * buildH5Headers for web-page requests. Each method composes a slash-separated client string from
 * build, locale, device-ID and channel data, and a second slash-separated network string from
 * carrier, proxy and su-binary checks. buildHeaders caches its constant device headers in a static
 * map and signs the post body both with an RSA key and with a double MD5 over encrypted data plus
 * timestamp. buildH5Headers signs the sorted JSON of its own headers with chained MD5. Both return
 * a new insertion-ordered map on each call.
 */
package app.net.useragent;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evtator.common.base.BaseApp;

import app.core.service.AppInfoProvider;
import app.core.service.ServiceLocator;
import app.device.DeviceInfo;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CryptoUtil;
import app.util.DeviceIdUtils;
import app.util.SecurityChecker;
import app.util.UserSession;
import app.util.tools.AppInfoUtils;
import device.net.util.NetworkUtils;
import app.util.cache.CacheManager;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class UserAgent {
    /**
     * Filled on the first buildHeaders call with platform, model, Android ID, channel, OS version
     * and app version. Later calls copy it without reading those values again.
     */
    public static HashMap<String, String> headerCache;

    /**
     * postBody must be non-null, because its bytes feed both the encryption and the RSA signature.
     * A null body throws inside the signing try, so no signature headers are added.
     */
    public static Map<String, String> buildHeaders(String postBody) {
        // Captured once so the MD5 signature and the Timestamp header use the same value.
        long timestamp = System.currentTimeMillis();
        Map<String, String> headers = new LinkedHashMap<>();
        if (headerCache == null) {
            Context context = BaseApp.getContext();
            headerCache = new HashMap<>();
            headerCache.put("User-Agent-Platform", "android");
            headerCache.put("User-Agent-Device-Type", Build.MODEL.replace('/', '_'));
            headerCache.put("User-Agent-Device-Id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            headerCache.put("User-Agent-Channel", AppUtils.getAppChannel(BaseApp.getContext()));
            headerCache.put("User-Agent-System-Version", Build.VERSION.RELEASE);
            headerCache.put("User-Agent-App-Version", SecurityChecker.getAppVersion(BaseApp.getContext()));
        }
        headers.putAll(headerCache);
        // The token is read on every call rather than cached, so a changed session token shows up
        // on the next request.
        if (AppUtils.isNotEmpty(UserSession.getToken())) {
            headers.put("Authentication", UserSession.getToken());
        }
        headers.put("User-Agent-Language", DeviceIdUtils.getLanguage(BaseApp.getContext()));

        String userAgent = null;
        Context context = BaseApp.getContext();
        try {
            // If getRomType throws, userAgent stays null and the ROM field falls back to empty,
            // which keeps the number of fields fixed.
            userAgent = "android/" + DeviceInfo.getRomType().name().replace('/', '_') + "/";
        } catch (Exception e) {
        }
        if (userAgent == null) userAgent = "android//";

        userAgent = new StringBuilder(userAgent).append(Build.VERSION.RELEASE).append("/").toString();
        try {
            // If the Android ID lookup throws, the field is left empty but its '/' is still
            // appended.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).replace('/', '_');
            userAgent = new StringBuilder(userAgent).append(androidId).append("/").toString();
        } catch (Exception e) {
            userAgent = new StringBuilder(userAgent).append("/").toString();
        }
        // Slashes inside values are replaced with underscores because '/' separates the fields.
        userAgent = new StringBuilder(userAgent).append(Build.BRAND.replace('/', '_')).append("_").append(Build.MODEL.replace('/', '_')).append("/").toString();

        // The app version is followed by a fixed numeric literal and an empty field, e.g.
        // 'V1.2.3/70009//'.
        userAgent = new StringBuilder(userAgent).append("V").append(SecurityChecker.getAppVersion(context))
                .append("/").append("70009/").append("/").toString();
        userAgent = new StringBuilder(userAgent).append(AppUtils.getAppChannel(context)).append("/").toString();

        Locale locale = null;
        // API 24 and later read the first entry of the system locale list; older releases read the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        String countryCode = locale.getCountry();
        if (countryCode != null) {
            userAgent = new StringBuilder(userAgent).append(countryCode.replace('/', '_')).append("/").toString();
        } else {
            userAgent = new StringBuilder(userAgent).append("/").toString();
        }

        String mac = AppUtils.getMacAddress(context);
        // A missing MAC is replaced by a fixed placeholder so the field is never empty.
        if (TextUtils.isEmpty(mac)) {
            mac = "02:00:00:00:00:00";
        }

        userAgent = new StringBuilder(userAgent).append(mac.replace('/', '_')).append("/").toString();

        userAgent = new StringBuilder(userAgent).append("/").append("/").toString();
        TimeZone tz = TimeZone.getDefault();
        // The offset is taken for the current instant, so daylight saving is included. Integer
        // division truncates toward zero, e.g. +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
        int offset = tz.getOffset(System.currentTimeMillis());
        offset = offset / 3600000;
        userAgent = new StringBuilder(userAgent).append(String.valueOf(offset)).append("/").toString();

        String language = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        if (locale != null) {
            String lang = locale.getLanguage();
            // Chinese and English map to 'CN' and 'EN'; any other language passes through as its
            // ISO code, e.g. 'fr'.
            if (TextUtils.equals(lang, "zh")) {
                language = "CN";
            } else if (TextUtils.equals(lang, "en")) {
                language = "EN";
            } else {
                language = locale.getLanguage();
            }
        }

        userAgent = new StringBuilder(userAgent).append(language).append("/").toString();
        // The last field has no trailing slash.
        userAgent = new StringBuilder(userAgent).append(ServiceLocator.get(AppInfoProvider.class).getVersionName()).toString();
        try {
            // The whole string is URL-encoded, so each '/' is sent as '%2F'.
            userAgent = URLEncoder.encode(userAgent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        headers.put("User-Agent-Client", userAgent);


        // Network string layout is operator/root/proxy/su/connected, e.g. '/0//0/1' with no
        // operator and no proxy.
        userAgent = "";
        TelephonyManager telephonyManager = (TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperator gives the numeric operator code, whereas buildH5Headers uses the
        // display name.
        String operatorName = telephonyManager != null ? telephonyManager.getNetworkOperator() : "";
        userAgent = new StringBuilder(userAgent).append(operatorName).append("/").toString();
        // "1/" on a rooted device, otherwise "0/".
        userAgent = new StringBuilder(userAgent).append(SecurityChecker.isRooted() ? "1/" : "0/").toString();

        String httpProxyHost = System.getProperty("http.proxyHost");
        String httpProxyPort = System.getProperty("http.proxyPort");
        String httpProxy;
        if (!AppUtils.isNullOrEmptyStrict(httpProxyHost)) {
            httpProxy = httpProxyHost + "_" + httpProxyPort;
        } else {
            httpProxy = "";
        }

        userAgent = new StringBuilder(userAgent).append(httpProxy).append("/").toString();


        {
            // the su lookup runs once per process; the result is cached in SecurityChecker
            boolean rooted = false;
            // rootChecked is set before scanning starts, and the result is stored in
            // SecurityChecker.rooted for later calls.
            if (!SecurityChecker.rootChecked) {
                SecurityChecker.rootChecked = true;
                String paths[] = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
                boolean isSu = false;
                try {
                    // The bound of 5 matches the five fixed directories.
                    for (int i = 0; i < 5; i++) {
                        File f = new File(paths[i] + "su");
                        if (f.exists() && f.canExecute()) {
                            isSu = true;
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                // PATH entries are searched in order only when no fixed directory holds an
                // executable su.
                if (isSu == false) {
                    String path = System.getenv("PATH");
                    List<String> pathDirs = Arrays.asList(path.split(":"));
                    try {
                        for (int i = 0; i < pathDirs.size(); i++) {
                            File f = new File(pathDirs.get(i), "su");
                            System.out.println("f.getAbsolutePath():" + f.getAbsolutePath());
                            if (f.exists() && f.canExecute()) {
                                isSu = true;
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                if (isSu) rooted = true;
                SecurityChecker.rooted = rooted;
            }
            // Same "1/" versus "0/" shape as the root flag above.
            userAgent = new StringBuilder(userAgent).append(SecurityChecker.rooted ? "1/" : "0/").toString();
        }

        // The last field has no trailing slash: '1' when connected, '0' otherwise.
        userAgent = new StringBuilder(userAgent).append(NetworkUtils.isConnected() ? "1" : "0").toString();
        headers.put("User-Agent-NetWork", userAgent);


        try {
            byte[] rawData = postBody.getBytes();
            // The body is encrypted with the app ID as key and Base64-encoded URL-safe without
            // line wraps. swapEnds of that text becomes Signature-Secret, and md5(md5(text) +
            // timestamp) becomes Signature.
            byte[] encryptedData = CryptoUtil.encrypt(rawData, ServiceLocator.get(AppInfoProvider.class).getAppId());
            String signature = Base64.encodeToString(encryptedData, Base64.URL_SAFE | Base64.NO_WRAP);
            String secret = AppUtils.swapEnds(signature);

            signature = AppUtils.md5(AppUtils.md5(signature) + timestamp);
            byte[] input = postBody.getBytes();
            // Separately, the raw body bytes are signed with SHA256withRSA using a private key
            // loaded by channel, and the standard-Base64 result becomes Signature-Ticket.
            PrivateKey privateKey = CryptoUtil.loadPrivateKey(ServiceLocator.get(AppInfoProvider.class).getChannel());
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(privateKey);
            signer.update(input);
            byte[] signed = signer.sign();
            String ticket = Base64.encodeToString(signed, Base64.NO_WRAP);

            // All four headers are put only after every step above succeeds, so any exception
            // leaves none of them in the map.
            headers.put("Signature", signature);
            // Secret and ticket are URL-encoded since their Base64 text can contain '+', '/' or
            // '='.
            headers.put("Signature-Secret", URLEncoder.encode(secret));
            headers.put("Signature-Ticket", URLEncoder.encode(ticket));
            headers.put("Timestamp", String.valueOf(timestamp));

        } catch (Exception e) {
        }

        JSON.toJSONString(headers);
        return headers;
    }

    /**
     * Builds the web-page headers on each call with no caching. Its signature covers only the
     * headers themselves, not a request body.
     */
    public static Map<String, String> buildH5Headers() {
        Map<String, String> headers = new LinkedHashMap<>();
        if (AppUtils.isNotEmpty(UserSession.getToken())) {
            headers.put("Authentication", UserSession.getToken());
        }
        String userAgent = "";

        // Fields in order: 'h5', brand, OS release, Android ID, model, version name, app tag,
        // network type, channel, device ID, stored longitude and latitude (0.0 when absent), short
        // time-zone name (empty below API 24) and language. Unlike buildHeaders, the values are
        // neither slash-escaped nor URL-encoded.
        userAgent = new StringBuilder("h5").append("/").append(Build.BRAND)
                .append("/")
                .append(Build.VERSION.RELEASE)
                .append("/")
                .append(Settings.Secure.getString(BaseApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                .append("/")
                .append(Build.MODEL)
                .append("/")
                .append(AppInfoUtils.getVersionName(BaseApp.getContext()))
                .append("/")
                .append(AppConstants.APP_TAG)
                .append("/")
                .append(AppUtils.getNetworkType(BaseApp.getContext()))
                .append("/")
                .append(AppUtils.getAppChannel(BaseApp.getContext()))
                .append("/")
                .append(DeviceIdUtils.getDeviceId(BaseApp.getContext()))
                .append("/")
                .append(CacheManager.getStorage("location_storage").getDouble("location_key_lon", 0.0))
                .append("/")
                .append(CacheManager.getStorage("location_storage").getDouble("location_key_lat", 0.0))
                .append("/")
                .append(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? android.icu.util.TimeZone.getDefault().getDisplayName(false, android.icu.util.TimeZone.SHORT) : "")
                .append("/")
                .append(DeviceIdUtils.getLanguage(BaseApp.getContext()))
                .toString();

        headers.put("User-Agent-Client", userAgent);
        headers.put("User-Agent-Language", DeviceIdUtils.getLanguage(BaseApp.getContext()));

        {
            userAgent = "";
            String operatorName = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The operator display name is URL-encoded so that spaces and non-ASCII text fit
                // in a header value.
                operatorName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : "";
                operatorName = URLEncoder.encode(operatorName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                operatorName = "";
            }
            userAgent = new StringBuilder().append(operatorName).append("/").toString();
            // hasHttpProxy is queried again below to decide whether host:port is added.
            userAgent = new StringBuilder().append(userAgent).append(DeviceInfo.hasHttpProxy(BaseApp.getContext()) ? "1" : "0").append("/").toString();
            String httpProxy = "";
            if (DeviceInfo.hasHttpProxy(BaseApp.getContext())) {
                String httpProxyHost = System.getProperty("http.proxyHost");
                String httpProxyPort = System.getProperty("http.proxyPort");
                // A missing port becomes -1, e.g. 'proxy.local:-1'. A non-numeric port makes
                // parseInt throw NumberFormatException, which this method does not catch.
                int port = Integer.parseInt(httpProxyPort != null ? httpProxyPort : "-1");
                httpProxy = httpProxyHost + ":" + port;
            }
            userAgent = new StringBuilder().append(userAgent).append(httpProxy).append("/").toString();
            {
                boolean hasSu = false;
                try {
                    // This scan checks six fixed directories including /su/bin/, does not read
                    // PATH and is not cached, so it runs on every call.
                    String paths[] = new String[]{"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
                    boolean isSu = false;
                    for (int i = 0; i < paths.length; i++) {
                        String path = paths[i];
                        File f = new File(path + "su");
                        if (f.exists() && f.canExecute()) {
                            isSu = true;
                            break;
                        }
                    }
                    hasSu = isSu;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Final field: '1' if an executable su was found, else '0', with no trailing
                // slash.
                userAgent = new StringBuilder().append(userAgent).append(hasSu ? "1" : "0").toString();
            }
            headers.put("User-Agent-NetWork", userAgent);
        }

        {
            // the signature is hashed four times over the sorted header JSON
            String sourceData = JSON.toJSONString(headers, new SerializerFeature[]{SerializerFeature.SortField});
            // SortField orders the keys, so the JSON and its digest do not depend on insertion
            // order. The JSON covers every header added so far, including Authentication when
            // present.
            String signature = AppUtils.md5(sourceData);
            // Each round hashes the previous 32-character digest joined to itself, a 64-character
            // input.
            signature = AppUtils.md5(signature + signature);
            signature = AppUtils.md5(signature + signature);
            signature = AppUtils.md5(signature + signature);
            // Signature is added after hashing, so it is not part of its own input.
            headers.put("Signature", signature);
        }

        JSON.toJSONString(headers);
        return headers;
    }
}
