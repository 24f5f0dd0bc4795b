/*
 * Base for one HTTP request. The constructor fills an OkHttp Request.Builder with the URL, tag and
 * headers. Subclasses then supply createBody and buildRequest, which RequestCall calls in that
 * order.
 */
package app.net.request;

import java.util.Iterator;
import java.util.Map;

import app.update.AppUtils;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 请求基类
 */
public abstract class BaseRequest {
    public Object tag;
    public String url;
    public Request.Builder builder;
    public Map<String, String> headers;
    public int requestId;

    public BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestId) {
        builder = new Request.Builder();
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.requestId = requestId;
        // A null URL is passed to AppUtils.formatOrThrow before the builder receives it.
        if (url == null) {
            AppUtils.formatOrThrow("url can not be null.");
        }
        builder.url(url).tag(tag);
        Headers.Builder headerBuilder = new Headers.Builder();
        // Headers are copied entry by entry and set only when the map is non-empty.
        // builder.headers replaces any headers set earlier, so a null or empty map leaves the
        // builder with none.
        if (null != this.headers && !this.headers.isEmpty()) {
            Iterator<String> iterator = this.headers.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                headerBuilder.add(key, this.headers.get(key));
            }
            builder.headers(headerBuilder.build());
        }
    }

    public abstract RequestBody createBody();

    public abstract Request buildRequest(RequestBody body);
}
