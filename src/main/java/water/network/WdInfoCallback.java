/*
 * Forwards a WDInfoResponse as JSON to a ResultCallback. Failure passes "{}" and shows the message
 * as a short toast, unlike the long toast the sibling callbacks use.
 */
package water.network;

import com.evtator.water.wd.modle.WDInfoResponse;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;
import app.update.AppUtils;

public final class WdInfoCallback extends JsonResponseCallback<WDInfoResponse> {
    public final ResultCallback callback;

    public WdInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(WDInfoResponse response) {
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
        ToastUtils.showShortToast(msg);
    }
}
