/*
 * Decrypts response bodies off the main thread and hands the text back on it. decodeAndDeliver
 * Base64-decodes the URL-safe body, TEA-decrypts it with a key recovered from the response secret
 * and the app channel, inflates the zlib data, and posts the text through mainHandler.
 * JsonResponseCallback creates the shared object held in instance and queues work on executor.
 */
package app.net.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.core.service.AppInfoProvider;
import app.core.service.ServiceLocator;
import app.util.AppUtils;
import app.util.CryptoUtil;
import app.util.ExceptionLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;

public class AsyncDecoder {

    public ExecutorService executor;
    public Handler mainHandler;

    public static AsyncDecoder instance;

    public AsyncDecoder() {
        // The cached pool starts a thread for each concurrent decode and reuses idle ones.
        this.executor = Executors.newCachedThreadPool();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void decodeAndDeliver(String text, String secret, DecodeCallback callback) {
        if (AppUtils.isEmptyOrNull(text)) {
            text = "";
        } else if (!AppUtils.isEmptyOrNull(secret)) {
            // without a secret the text is delivered unchanged
            try {
                // The key is recovered by URL-decoding the secret, passing it through swapEnds,
                // Base64-decoding it, and decrypting that with the channel string.
                byte[] secretBytes = Base64.decode(
                        AppUtils.swapEnds(URLDecoder.decode(secret)).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE
                );
                secretBytes = CryptoUtil.decrypt(
                        secretBytes, ServiceLocator.get(AppInfoProvider.class).getChannel()
                );

                byte[] decodeData = Base64.decode(text.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
                byte[] decoded = null;
                try {
                    // The key bytes make a round trip through a String in the default charset
                    // before being encoded as UTF-8.
                    decoded = AppUtils.teaDecrypt(decodeData, new String(secretBytes).getBytes("UTF-8"));
                } catch (UnsupportedEncodingException ignored) {
                }
                // A null or empty decryption leaves decoded null, so the String constructor below
                // throws and the outer catch makes the text empty.
                if (decoded != null && decoded.length != 0) {
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    ByteArrayInputStream inData = new ByteArrayInputStream(decoded);
                    try (InflaterInputStream in = new InflaterInputStream(inData)) {
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = in.read(buffer)) >= 0) {
                            byteOut.write(buffer, 0, len);
                        }
                    } catch (IOException e) {
                        ExceptionLogger.logThrowable(e);
                        // A corrupt stream drops any partial output, which gives an empty string.
                        byteOut.reset();
                    }
                    decoded = byteOut.toByteArray();
                } else {
                    decoded = null;
                }
                text = new String(decoded);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                text = "";
            }
        }
        // Reached on success and failure alike, so each call posts one result, which is empty on
        // failure.
        mainHandler.post(new DeliverResultRunnable(callback, text));
    }

}
