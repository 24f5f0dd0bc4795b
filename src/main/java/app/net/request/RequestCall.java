/*
 * Turns a BaseRequest into an OkHttp call and enqueues it. The body and the Request are built
 * first, then a client is chosen and the callback's onRequest hook runs. The response is then
 * routed through a callback wrapper that holds the dispatcher. The shared client from
 * RequestDispatcher is reused unless a timeout is set.
 */
package app.net.request;

import java.util.concurrent.TimeUnit;

import app.net.callback.RequestDispatcher;
import app.net.ResponseCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 真实执行的请求
 */
public class RequestCall {
    public BaseRequest params;
    public Request request;
    public Call call;
    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;

    public OkHttpClient client;

    public RequestCall(BaseRequest params) {
        this.params = params;
    }

    /**
     * The body is built before the request, and the call is then enqueued asynchronously.
     * params.requestId is passed unchanged to every callback method.
     */
    public void execute(ResponseCallback callback, boolean isAsync) {

        RequestBody body = params.createBody();
        request = params.buildRequest(body);
        // Setting any one timeout builds a derived client in which the unset ones default to 30000
        // ms. For example, readTimeout 5000 with the others at 0 gives read 5000, write 30000 and
        // connect 30000. These defaults are written back to the fields, so a later execute reuses
        // them.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            readTimeout = (readTimeout > 0) ? readTimeout : 30000;
            writeTimeout = (writeTimeout > 0) ? writeTimeout : 30000;
            connectTimeout = (connectTimeout > 0) ? connectTimeout : 30000;
            client = RequestDispatcher.getInstance().client.newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
            call = client.newCall(request);
        } else {
            call = RequestDispatcher.getInstance().client.newCall(request);
        }
        if (callback != null) {
            callback.onRequest(request, params.requestId);
        }
        RequestDispatcher dispatcher = RequestDispatcher.getInstance();
        // 未传回调时使用空实现
        ResponseCallback responseCallback = callback == null ? ResponseCallback.DEFAULT : callback;
        call.enqueue(new app.net.callback.ResponseCallback(dispatcher, responseCallback, params.requestId, isAsync));
    }
}
