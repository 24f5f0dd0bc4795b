package app.net.callback;

/**
 * Delivers the parsed body and the isAsync flag to onSuccess, posted after the headers task for
 * the same request.
 */
public class ResultDeliveryTask implements Runnable {
    public final app.net.ResponseCallback listener;
    public final Object body;
    public final int requestId;
    public final boolean isAsync;

    public ResultDeliveryTask(RequestDispatcher dispatcher, app.net.ResponseCallback listener,
            Object body, int requestId, boolean isAsync) {
        this.listener = listener;
        this.body = body;
        this.requestId = requestId;
        this.isAsync = isAsync;
    }

    @Override
    public void run() {
        listener.onSuccess(body, requestId, isAsync);
    }
}
