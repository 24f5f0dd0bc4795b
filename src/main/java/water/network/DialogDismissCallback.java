/*
 * Offers the star score dialog after another dialog closes, but only to a user whose detail shows
 * isScored equal to 0.
 */
package water.network;

import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.web.view.WebViewFragment;

import app.update.AppUtils;

public final class DialogDismissCallback implements BaseDialogFragment.DialogListener {
    public final UserInfoDetail userDetail;
    public final WebViewFragment fragment;

    public DialogDismissCallback(UserInfoDetail detail, WebViewFragment fragment) {
        this.userDetail = detail;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // A null user detail skips the prompt.
        if (userDetail != null && userDetail.isScored == 0) {
            AppUtils.showStarScoreDialog(fragment);
        }
    }

    @Override
    public void onResult(int resultCode, Object data) {

    }
}
