/*
 * POST request whose body is either the byte array or the content string. The body is labeled with
 * the given media type, or with text/plain UTF-8 when that is null.
 */
package app.net.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * post请求
 */
public class PostRequest extends BaseRequest {
    public static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");
    public MediaType mediaType;
    public String content;
    public byte[] bytes;
    public boolean useBytes;

    public PostRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, boolean useBytes, byte[] bytes, MediaType mediaType, int requestId) {
        super(url, tag, params, headers, requestId);
        this.useBytes = useBytes;
        this.bytes = bytes;
        this.mediaType = mediaType;
        if (null == mediaType) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }

    @Override
    public RequestBody createBody() {
        // useBytes alone picks the source. The constructor does not set content, so it must be
        // assigned before createBody whenever useBytes is false.
        if (useBytes) {
            return RequestBody.create(mediaType, bytes);
        } else {
            return RequestBody.create(mediaType, content);
        }
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return builder.post(body).build();
    }
}
