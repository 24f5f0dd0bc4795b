/*
 * Runnable that carries one response's headers and request id, and passes them to the listener's
 * onHeaders when the callback executor runs it. It does not keep the dispatcher argument.
 */
package app.net.callback;

import okhttp3.Headers;

public class HeadersDeliveryTask implements Runnable {
    public final app.net.ResponseCallback listener;
    public final Headers headers;
    public final int requestId;

    public HeadersDeliveryTask(RequestDispatcher dispatcher, app.net.ResponseCallback listener, Headers headers, int requestId) {
        this.listener = listener;
        this.headers = headers;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        listener.onHeaders(headers, requestId);
    }
}
