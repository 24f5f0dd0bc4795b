/*
 * Thin wrappers that forward GET and POST calls to one shared HttpRequestSender, each passing true
 * as the last argument; subclasses build endpoint URLs and call these.
 */
package app.base.api;

import app.http.HttpRequestSender;
import app.http.callback.JsonResponseCallback;

import java.util.Map;

public class HttpApi {
    public HttpRequestSender requester = new HttpRequestSender();

    public void getWithParams(String url, Map<String, String> param, JsonResponseCallback callback) {
        requester.sendGet(url, param, callback, true);
    }
    public void postWithParams(String url, Map<String, Object> param, JsonResponseCallback callback) {
        requester.sendPost(url, param, callback, true);
    }
    public void getPlain(String url, JsonResponseCallback callback) {
        // The GET goes out with a null parameter map, so only the URL is sent.
        requester.sendGet(url, null, callback, true);
    }

}
