/*
 * Builds and dispatches GET and POST requests whose shared headers come from a fresh 32-character
 * random token made on each call. GET checks connectivity first, then folds its parameters into
 * the URL query. POST serialises its parameters to JSON with Gson, deflates them and TEA-encrypts
 * them under that same token, and may add a device signature header before it checks connectivity.
 * Both wrap the request in a RequestCall and execute it with the caller's callback, passing
 * isAsync through. When offline, the callback gets onFailure(1002, ...) and no request is sent.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.evtator.common.base.BaseApp;

import device.net.util.NetworkUtils;

import app.http.callback.JsonResponseCallback;
import app.net.useragent.UserAgent;
import app.net.model.MediaParams;
import app.net.model.RequestParams;
import app.net.model.SimpleParams;
import app.net.request.GetRequest;
import app.net.request.PostRequest;
import app.net.request.RequestCall;
import app.util.AppUtils;
import app.device.DeviceInfo;
import app.util.SecurityChecker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.DeflaterOutputStream;

import okhttp3.MediaType;

/**
 * Handles sending of HTTP requests.
 * This class is responsible for adding common headers to requests.
 */
public class HttpRequestSender {

    public void sendGet(String url, Map<String, String> params,
                        JsonResponseCallback callback, boolean isAsync) {
        if (params == null) {
            params = new HashMap<>();
        }

        String token = AppUtils.randomString(32);
        Map<String, String> headers = UserAgent.buildHeaders(token);

        // Connectivity is checked before any request is built; an offline call with no callback
        // returns without any report.
        if (!NetworkUtils.isConnected()) {
            if (callback != null) {
                callback.onFailure(1002, "No Internet connection! Please check and try again.");
            }
            return;
        }

        RequestParams requestParams = new SimpleParams();
        requestParams.url = url;
        requestParams.headers = headers;
        requestParams.params = params;

        if (params != null) {
            // append the parameters to the url as query parameters
            if (url != null && !params.isEmpty()) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (String key : params.keySet()) {
                    builder.appendQueryParameter(key, params.get(key));
                }
                url = builder.build().toString();
            }

            requestParams.url = url;
        }

        GetRequest getRequest = new GetRequest(
                requestParams.url, null,
                requestParams.params,
                requestParams.headers, 0
        );

        RequestCall requestCall = new RequestCall(getRequest);
        requestCall.execute(callback, isAsync);
    }

    public void sendPost(String url, Map<String, Object> params,
                         JsonResponseCallback callback, boolean isAsync) {
        // A null map becomes empty, and an empty map later leaves data null, so the body sent is
        // "{}".
        params = params == null ? new HashMap<>() : params;

        String token = AppUtils.randomString(32);
        Map<String, String> headers = UserAgent.buildHeaders(token);

        // A signature header is added only when the caller supplies a "time" entry: the MD5 of
        // "android", ROM type name, OS release, brand, "_", model, Android ID, "V", app version,
        // MAC address and the formatted time, all concatenated, with '/' replaced by '_' in the
        // device fields.
        if (params.containsKey("time")) {
            // The value's string form must be a plain integer; anything else makes parseLong throw
            // NumberFormatException out of sendPost.
            long time = Long.parseLong(String.valueOf(params.get("time")));

            StringBuilder deviceBuilder = new StringBuilder();
            deviceBuilder.append("android");
            // If the ROM type cannot be read, that part is left out of the signed string and
            // signing continues.
            try {
                deviceBuilder.append(DeviceInfo.getRomType().name().replace('/', '_'));
            } catch (Exception ignored) {
            }
            String deviceString = deviceBuilder.append(Build.VERSION.RELEASE)
                    .append(Build.BRAND.replace('/', '_')).append("_").append(Build.MODEL.replace('/', '_'))
                    .append(Settings.Secure.getString(BaseApp.getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID).replace('/', '_'))
                    .append("V").append(SecurityChecker.getAppVersion(BaseApp.getContext()))
                    .append(AppUtils.getMacAddress(BaseApp.getContext())).append(getTime(time)).toString();
            String skynetSign = AppUtils.md5(deviceString);
            headers.put("X-Skynet-Sign", skynetSign);
        }

        byte[] data = null;
        if (!params.isEmpty()) {
            try {
                String dataString = new Gson().toJson(params);
                try { // compress data
                    // create a byte output stream to store compress data
                    byte[] compressData = null;
                    if (dataString != null && dataString.length() != 0) {
                        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                        // An IOException here is swallowed, and whatever byteOut already holds is
                        // still encrypted.
                        try { // compress by DeflaterOutputStream
                            DeflaterOutputStream out = new DeflaterOutputStream(byteOut);
                            out.write(dataString.getBytes("UTF-8"));
                            out.close();
                        } catch (IOException e) {
                            e.getMessage();
                        }
                        compressData = byteOut.toByteArray();
                    }
                    // encrypt data with the request token
                    data = AppUtils.teaEncrypt(compressData, token.getBytes());
                } catch (Throwable e) {
                    e.getMessage();
                    // If compressing or encrypting throws, the uncompressed, unencrypted JSON is
                    // sent in the platform default charset.
                    data = dataString.getBytes();
                }
            } catch (Throwable e) {
                // If Gson itself throws, data stays null and the body falls back to "{}".
                e.getMessage();
            }
        }

        // Unlike sendGet, connectivity is checked through ConnectivityManager, and only after the
        // body has been built.
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo == null || !netInfo.isConnected()) {
            if (callback != null) {
                callback.onFailure(1002, "No Internet connection! Please check and try again.");
            }
            return;
        }

        MediaParams mediaParams = new MediaParams();
        mediaParams.url = url;
        mediaParams.headers = headers;

        // The body is sent as raw bytes under a text/html UTF-8 media type; MediaParams.params is
        // never set here.
        mediaParams.mediaType = MediaType.parse("text/html;charset=utf-8");
        byte[] byteData = data == null ? "{}".getBytes() : data;
        mediaParams.bytes = byteData;
        mediaParams.isBytes = true;

        PostRequest postRequest = new PostRequest(
                mediaParams.url, null,
                mediaParams.params,
                mediaParams.headers,
                mediaParams.isBytes, mediaParams.bytes,
                mediaParams.mediaType, 0
        );

        RequestCall requestCall = new RequestCall(postRequest);
        requestCall.execute(callback, isAsync);
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the Asia/Kolkata zone whatever the
     * device zone is, so 0 gives "1970-01-01 05:30:00".
     */
    private static String getTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return sdf.format(date);
    }
}
