/*
 * Adapts an OkHttp Callback to the app listener. A response is checked for cancellation and HTTP
 * status, then its headers and parsed body are extracted on the calling thread. These are posted
 * as two tasks to the dispatcher's callback executor, headers first. Each failure path, including
 * exceptions thrown while extracting or parsing, goes through the dispatcher's notifyFailure.
 */
package app.net.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public final RequestDispatcher dispatcher;
    public final app.net.ResponseCallback listener;
    public final int requestId;
    public final boolean isAsync;

    public ResponseCallback(RequestDispatcher dispatcher, app.net.ResponseCallback callback,
            int requestId, boolean isAsync) {
        this.dispatcher = dispatcher;
        this.listener = callback;
        this.requestId = requestId;
        this.isAsync = isAsync;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        dispatcher.notifyFailure(call, e, listener, requestId);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Cancellation is checked before the null-listener test, and notifyFailure itself
            // drops the notice when the listener is null.
            if (call.isCanceled()) {
                dispatcher.notifyFailure(call, new IOException("Canceled!"), listener, requestId);
                return;
            }

            if (listener == null) {
                return;
            }

            // A non-2xx code such as 404 becomes an IOException that carries the code, and the
            // body is not parsed.
            if (!response.isSuccessful()) {
                dispatcher.notifyFailure(call, new IOException("request failed , reponse's code is : " + response.code()), listener, requestId);
                return;
            }

            //extract headers
            Headers headers = listener.extractHeaders(response, requestId);
            if (listener != null) {
                dispatcher.executor.defaultCallbackExecutor().execute(
                        new HeadersDeliveryTask(dispatcher, listener, headers, requestId));
            }

            //extract body
            Object body = listener.parseResponse(response, requestId);
            if (listener != null) {
                dispatcher.executor.defaultCallbackExecutor().execute(
                        new ResultDeliveryTask(dispatcher, listener, body, requestId, isAsync));
            }
        } catch (Exception e) {
            dispatcher.notifyFailure(call, e, listener, requestId);
        } finally {
            // Closing in finally releases the body on success, on failure and on each early
            // return.
            if (null != response.body()) {
                response.body().close();
            }
        }
    }
}
