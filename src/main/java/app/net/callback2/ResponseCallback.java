package app.net.callback2;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T> {
    /**
     * May throw any exception while turning the response into T.
     */
    public abstract T parseResponse(Response response, int timeout) throws Exception;

    public abstract void onSuccess(T t, int timeout, boolean keepBody);

    public abstract void onFailure(Call call, Exception exception, int timeout);
    public abstract Headers extractHeaders(Response response, int timeout);
    public abstract void onHeaders(Headers headers, int timeout);
    /**
     * No-op callback used when a caller passes none; it parses to null and ignores every event.
     */
    public static ResponseCallback DEFAULT = new ResponseCallback() {

        @Override
        public Object parseResponse(Response response, int timeout) throws Exception {
            return null;
        }

        @Override
        public void onSuccess(Object response, int timeout, boolean keepBody) {
        }

        @Override
        public void onFailure(Call call, Exception e, int timeout) {
        }

        @Override
        public Headers extractHeaders(Response response, int timeout) {
            return null;
        }

        @Override
        public void onHeaders(Headers headers, int timeout) {

        }
    };

    /**
     * Hook with an empty default, so subclasses override it only when they need the built request.
     */
    public void onRequest(Request request, int timeout) {

    }
}
