/*
 * Converts a BaseResponse request outcome into a JSON string for a ResultCallback. Success passes
 * the whole response serialized to JSON. Failure passes a fixed JSON string and always shows the
 * server message as a long toast.
 */
package water.network;

import com.evtator.common.net.response.BaseResponse;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;
import app.update.AppUtils;

public final class BaseResponseCallback extends JsonResponseCallback<BaseResponse> {
    public final ResultCallback callback;

    public BaseResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        String json = AppUtils.toJsonString(response);
        if (callback != null) {
            callback.onResult(json);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Code 200318 is reported as {"code": 200} instead of an empty object. The toast below is
        // shown for this code too.
        if (code == 200318){
            if (callback != null) {
                callback.onResult("{\"code\": 200}");
            }
        } else {
            if (callback != null) {
                callback.onResult("{}");
            }
        }
        ToastUtils.showLongToast(msg);
    }
}
