/*
 * Response handler for user info that takes no action on success or on failure.
 */
package app.water.presenter;

import app.http.callback.JsonResponseCallback;

import com.evtator.common.api.model.UserInfoResponse;

public class UserInfoCallback extends JsonResponseCallback<UserInfoResponse> {

    public UserInfoCallback(WaterPresenter presenter) {

    }

    @Override
    public void onSuccess(UserInfoResponse object) {
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
