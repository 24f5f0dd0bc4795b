/*
 * Ad listener for the extra reward of one check-in record. Any state other than 1 logs a failure
 * on the owning dialog and may show a toast. State 1 sends TaskApi.extraCheckin with the record's
 * id and hands the reply to CheckinRewdDialogAdResponseListener.
 */
package com.evtator.water.main.view;

import com.evtator.common.api.model.CheckinData;
import com.evtator.water.R;

import ads.launcher.AdActionListener;
import app.task.TaskApi;
import app.util.ToastUtils;

public class CheckinRewdDialogAdListener implements AdActionListener {
    /**
     * Both fields are read later by the response listener to reach the dialog and the reward
     * amount.
     */
    public final CheckinRewdDialog dialog;
    public final CheckinData data;

    public CheckinRewdDialogAdListener(final CheckinRewdDialog dialog, CheckinData data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onAdAction(int state) {
        if (state != 1) {
            dialog.countCheckInFail();
            if (dialog.getActivity() != null)
                ToastUtils.showShortToast(dialog.getActivity().getResources().getString(R.string.ad_incomplete));
            return;
        }
        new TaskApi().extraCheckin(new CheckinRewdDialogAdResponseListener(this), data.id);
    }

}
