/*
 * Turns a JSON response body into an instance of the subclass's type argument and routes it to
 * onSuccess(T) or onFailure(int, String). parseResponse reads the body as a string, and
 * onSuccess(Object, id, isAsync) either parses it at once or first sends it to AsyncDecoder's
 * pool. The pool decrypts it with the secret that onHeaders stored from the Signature-Secret
 * header, and parseAndDeliver parses the result on the main thread. A top-level code of 401 posts
 * an ErrorCodeEvent and logs event 60010 instead of calling either result method.
 */
package app.http.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtator.common.net.response.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import app.event.ErrorCodeEvent;
import app.net.async.AsyncDecoder;
import app.net.async.DecodeCallback;
import app.net.ResponseCallback;
import app.util.AnalyticsLogger;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Parses the JSON response into T
 */
public abstract class JsonResponseCallback<T> extends ResponseCallback {

    public abstract void onSuccess(T response);

    public abstract void onFailure(int code, String msg);

    public String url;

    /**
     * Set by onHeaders; when it is null or empty, the async path hands the body on undecrypted.
     */
    public String signature;

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        // The whole body is read as one string, which onSuccess(Object, ...) casts back to String.
        return response.body().string();
    }

    @Override
    public void onRequest(Request request, int id) {
        url = request.url().toString();
    }

    @Override
    public void onSuccess(final Object response, final int id, boolean isAsync) {
        final String dataString = (String) response;
        if (isAsync) {
            try {
                // The shared decoder is created on first use and reused by every later async
                // response.
                if (AsyncDecoder.instance == null) {
                    AsyncDecoder.instance = new AsyncDecoder();
                }
                AsyncDecoder asyncDecoder = AsyncDecoder.instance;
                String secret = signature;
                // The signature is copied into a local before the task is queued, so the worker
                // uses the value current at this moment.
                DecodeCallback callback = this::parseAndDeliver;
                // decode on a worker thread, the result comes back on the main thread
                asyncDecoder.executor.execute(() -> asyncDecoder.decodeAndDeliver(dataString, secret, callback));
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                // Only errors in creating the decoder or queuing the task land here; errors during
                // decoding come back later as an empty string, which parseAndDeliver reports as
                // 1001.
                onFailure(1001, "Data Error");
            }
        } else {
            // The synchronous path parses the raw body without decryption, through the same steps
            // as parseAndDeliver.
            if (AppUtils.isEmptyOrNull(dataString)) {
                onFailure(1001, "Data Error");
                return;
            }
            try {
                JSONObject jsonObject = JSON.parseObject(dataString);
                if (jsonObject == null) {
                    onFailure(1001, "Data Error");
                    return;
                }
                // T is read from the generic superclass, so this works only for a subclass that
                // directly extends this class with a concrete type, such as new
                // JsonResponseCallback<VersionResponse>() {}; in any other case the cast throws
                // and the catch reports 1001.
                @SuppressWarnings("unchecked")
                Class<T> entityClass = ((Class<T>) ((ParameterizedType) getClass()
                        .getGenericSuperclass()).getActualTypeArguments()[0]);
                if (entityClass == null) {
                    throw new RuntimeException("T must be instantiation");
                }
                T entity = null;
                // BaseResponse, or a direct subclass of it, is mapped from the whole object. Any
                // other type, including a deeper BaseResponse descendant, is parsed from the
                // "data" field alone, and a missing or empty field leaves entity null.
                if (entityClass == BaseResponse.class
                        || entityClass.getSuperclass() == BaseResponse.class) {
                    entity = JSON.toJavaObject(jsonObject, entityClass);
                } else {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        entity = JSON.parseObject(data, entityClass);
                    }
                }
                if (entity == null) {
                    onFailure(1001, "Data Error");
                    return;
                }
                int code;
                String msg;
                // Other types take their code and message from the top level, where getIntValue
                // yields 0 for a missing code, which counts as success below.
                if (entity instanceof BaseResponse) {
                    code = ((BaseResponse) entity).getCode();
                    msg = ((BaseResponse) entity).getMessage();
                } else {
                    code = jsonObject.getIntValue("code");
                    msg = jsonObject.getString("message");
                }
                if (401 == jsonObject.getIntValue("code")) {
                    EventBus.getDefault().post(new ErrorCodeEvent(401));
                    AnalyticsLogger.logEvent(60010, null);
                    return;
                }
                if (200 == code || 0 == code) {
                    onSuccess(entity);
                } else {
                    onFailure(code, msg);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                onFailure(1001, "Data Error");
            }
        }
    }

    /**
     * Called back by AsyncDecoder with the decrypted text, which is empty after any decoding error
     * and so ends in onFailure(1001).
     */
    public final void parseAndDeliver(String dataString) {
        if (AppUtils.isEmptyOrNull(dataString)) {
            onFailure(1001, "Data Error");
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataString);
            if (jsonObject == null) {
                onFailure(1001, "Data Error");
                return;
            }
            @SuppressWarnings("unchecked")
            Class<T> entityClass = ((Class<T>) ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0]);
            if (entityClass == null) {
                throw new RuntimeException("T must be instantiation");
            }
            T entity = null;
            if (entityClass == BaseResponse.class
                    || entityClass.getSuperclass() == BaseResponse.class) {
                entity = JSON.toJavaObject(jsonObject, entityClass);
            } else {
                String data = jsonObject.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    entity = JSON.parseObject(data, entityClass);
                }
            }
            if (entity == null) {
                onFailure(1001, "Data Error");
                return;
            }
            int code;
            String msg;
            if (entity instanceof BaseResponse) {
                code = ((BaseResponse) entity).getCode();
                msg = ((BaseResponse) entity).getMessage();
            } else {
                code = jsonObject.getIntValue("code");
                msg = jsonObject.getString("message");
            }
            // The 401 check reads the top-level code even for BaseResponse entities, and only once
            // an entity exists; so {"code":401} with no "data" under a plain type reports 1001
            // instead.
            if (401 == jsonObject.getIntValue("code")) {
                EventBus.getDefault().post(new ErrorCodeEvent(401));
                AnalyticsLogger.logEvent(60010, null);
                return;
            }
            // Both 200 and 0 count as success; for a plain type,
            // {"code":500,"message":"x","data":{...}} calls onFailure(500, "x").
            if (200 == code || 0 == code) {
                onSuccess(entity);
            } else {
                onFailure(code, msg);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            onFailure(1001, "Data Error");
        }
    }

    @Override
    public void onFailure(Call call, Exception e, int id) {
        // Every transport failure, whatever its exception, reaches the subclass as 1002 with the
        // no-connection message; the inner catch stops an exception thrown by the subclass handler
        // from escaping.
        try {
            ExceptionLogger.logThrowable(e);
            onFailure(1002, "No Internet connection! Please check and try again.");
        } catch (Exception e1) {
            ExceptionLogger.logThrowable(e1);
        }
    }

    @Override
    public Headers extractHeaders(Response response, int id) {
        return response.headers();
    }

    @Override
    public void onHeaders(Headers properties, int id) {
        // The async branch of onSuccess takes this header value as its decryption secret.
        this.signature = properties.get("Signature-Secret");
    }

}
