package app.net.callback;

/**
 * Delivers the parsed body and the keepBody flag to onSuccess, posted after the headers task for
 * the same request.
 */
public class ResultDeliveryTask implements Runnable {
    public final app.net.callback2.ResponseCallback listener;
    public final Object body;
    public final int requestId;
    public final boolean keepBody;

    public ResultDeliveryTask(RequestDispatcher dispatcher, app.net.callback2.ResponseCallback listener,
            Object body, int requestId, boolean keepBody) {
        this.listener = listener;
        this.body = body;
        this.requestId = requestId;
        this.keepBody = keepBody;
    }

    @Override
    public void run() {
        listener.onSuccess(body, requestId, keepBody);
    }
}
