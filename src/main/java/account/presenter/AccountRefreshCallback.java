/*
 * Works like AccountFlowCallback but marks results as a refresh (isRefresh true) and ignores
 * failures, so the view gets no call when a refresh request fails.
 */
package account.presenter;

import com.evtator.water.account.model.AccountPfResponse;

import app.http.callback.JsonResponseCallback;

public class AccountRefreshCallback extends JsonResponseCallback<AccountPfResponse> {
    public final AccountFlowPresenter presenter;
    public AccountRefreshCallback(AccountFlowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AccountPfResponse response) {
        // Skipped when no view is attached.
        if (presenter.getView() != null) {
            presenter.getView().onGetPfList(response.getData(), true);
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
