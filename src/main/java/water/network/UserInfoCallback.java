/*
 * Turns a user info request outcome into JSON for a ResultCallback and caches the returned user
 * detail. Success serializes the response, hands it over, and then stores its data in UserSession.
 * Failure passes "{}" and shows the message as a long toast.
 */
package water.network;

import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.api.model.UserInfoResponse;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;
import app.util.UserSession;
import app.update.AppUtils;

public final class UserInfoCallback extends JsonResponseCallback<UserInfoResponse> {
    public final ResultCallback callback;

    public UserInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfoResponse response) {
        String json = AppUtils.toJsonString(response);
        if (callback != null) {
            callback.onResult(json);
        }
        // The session is updated only after the callback runs and only when data is non-null;
        // failures leave it untouched.
        UserInfoDetail infoDetail = response.getData();
        if (infoDetail != null) {
            UserSession.setUserInfo(infoDetail);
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
