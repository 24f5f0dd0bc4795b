/*
 * Forwards a WdRecordResponse as JSON to a ResultCallback. Failure passes "{}" and shows the
 * message as a long toast.
 */
package water.network;

import com.evtator.water.wd.modle.WdRecordResponse;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;
import app.update.AppUtils;

public final class WdRecordCallback extends JsonResponseCallback<WdRecordResponse> {

    public final ResultCallback callback;

    public WdRecordCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(WdRecordResponse response) {
        String json = AppUtils.toJsonString(response);
        if (callback != null) {
            callback.onResult(json);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onResult("{}");
        }
        ToastUtils.showLongToast(msg);
    }
}
