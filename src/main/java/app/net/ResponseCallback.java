/*
 * Callback contract for one network request, keyed by an int id: it parses the response, then
 * reports success, failure or headers. RequestCall calls onRequest just before enqueueing and uses
 * DEFAULT when it is given no callback.
 */
package app.net;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T> {
    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onSuccess(T t, int id, boolean isAsync);

    public abstract void onFailure(Call call, Exception exception, int id);
    public abstract Headers extractHeaders(Response response, int id);
    public abstract void onHeaders(Headers headers, int id);
    /**
     * No-op implementation: it parses to null, extracts no headers and ignores every event.
     */
    public static ResponseCallback DEFAULT = new ResponseCallback() {

        @Override
        public Object parseResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onSuccess(Object response, int id, boolean isAsync) {
        }

        @Override
        public void onFailure(Call call, Exception e, int id) {
        }

        @Override
        public Headers extractHeaders(Response response, int id) {
            return null;
        }

        @Override
        public void onHeaders(Headers headers, int id) {

        }
    };

    /**
     * Optional hook, empty by default, that receives the built request before the call is
     * enqueued.
     */
    public void onRequest(Request request, int id) {

    }
}
