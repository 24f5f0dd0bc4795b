/*
 * Handles the server's reply to an extra check-in started by CheckinRewdDialogAdListener. It
 * reaches the dialog and the record through that listener's fields. On success it posts the
 * record's reward through showRewd and dismisses the dialog; on failure it only shows a toast,
 * chosen by the error code.
 */
package com.evtator.water.main.view;

import com.evtator.common.api.model.CheckinResponse;
import com.evtator.common.base.BaseApp;
import com.evtator.water.R;

import app.http.callback.JsonResponseCallback;
import app.util.ToastUtils;

public class CheckinRewdDialogAdResponseListener extends JsonResponseCallback<CheckinResponse> {
    public final CheckinRewdDialogAdListener adListener;

    public CheckinRewdDialogAdResponseListener(CheckinRewdDialogAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onSuccess(CheckinResponse checkinResponse) {
        // Posts pfExtra, not pf, as the reward amount.
        adListener.dialog.showRewd(adListener.data.pfExtra);
        adListener.dialog.dismiss();
    }

    @Override
    public void onFailure(int code, String msg) {
        // 1002: the user has to log in again
        if (code == 1002) {
            ToastUtils.showShortToast(BaseApp.getContext().getString(R.string.please_login_main));
        } else {
            ToastUtils.showToast(BaseApp.getContext(), msg, true);
        }
    }

}
