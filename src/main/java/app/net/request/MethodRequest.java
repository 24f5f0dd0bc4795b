/*
 * Request for PUT, DELETE, HEAD and PATCH. createBody takes the body from the raw bytes, a
 * supplied RequestBody or the content string, and buildRequest sets the verb on the inherited
 * builder.
 */
package app.net.request;

import android.text.TextUtils;

import java.util.Map;

import app.update.AppUtils;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * Medthod请求
 */
public class MethodRequest extends BaseRequest {

    public static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");
    public String method;
    public RequestBody body;
    public String content;
    public byte[] bytes;
    public boolean useBytes;

    public MethodRequest(RequestBody body, boolean useBytes, byte[] bytes, String method,
                         String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestId) {
        super(url, tag, params, headers, requestId);
        this.body = body;
        this.method = method;
        this.bytes = bytes;
        this.useBytes = useBytes;
    }

    @Override
    public RequestBody createBody() {
        // Reported only when there is no body, no content and no bytes flag, and OkHttp's
        // HttpMethod says the method needs a body, as PUT and PATCH do. DELETE and HEAD pass
        // without one.
        if (null == body && TextUtils.isEmpty(content) && HttpMethod.requiresRequestBody(method) && !useBytes) {
            AppUtils.formatOrThrow("requestBody and content can not be null in method:" + method);
        }
        // When useBytes is set, the bytes replace any supplied body and are labeled with
        // DEFAULT_MEDIA_TYPE.
        if (useBytes) {
            body = RequestBody.create(DEFAULT_MEDIA_TYPE, bytes);
        } else {
            if ((null == body) && !TextUtils.isEmpty(content)) {
                body = RequestBody.create(DEFAULT_MEDIA_TYPE, content);
            }
        }
        return body;
    }

    @Override
    public Request buildRequest(RequestBody body) {
        // Matching is case-sensitive. Any other method string leaves the builder's default GET, so
        // "post" or "POST" both build a GET without the body.
        if (method.equals("PUT")) {
            builder.put(body);
        } else if (method.equals("DELETE")) {
            if (null == body) {
                builder.delete();
            } else {
                builder.delete(body);
            }
        } else if (method.equals("HEAD")) {
            builder.head();
        } else if (method.equals("PATCH")) {
            builder.patch(body);
        }
        return builder.build();
    }
}
