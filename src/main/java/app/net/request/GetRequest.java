/*
 * GET request with no body: createBody returns null and buildRequest ignores its argument.
 */
package app.net.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * get请求
 */
public class GetRequest extends BaseRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestId) {
        super(url, tag, params, headers, requestId);
    }

    @Override
    public RequestBody createBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody body) {
        return builder.get().build();
    }
}
