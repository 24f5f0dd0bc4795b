/*
 * Delivers one account flow page to the presenter's view as a non-refresh load (isRefresh false),
 * and on failure sends a null list so the view still hears back.
 */
package account.presenter;

import com.evtator.water.account.model.AccountPfResponse;

import app.http.callback.JsonResponseCallback;

public class AccountFlowCallback extends JsonResponseCallback<AccountPfResponse> {
    public final AccountFlowPresenter presenter;
    public AccountFlowCallback(AccountFlowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AccountPfResponse response) {
        // Results are dropped when the presenter has no view.
        if (presenter.getView() != null) {
            presenter.getView().onGetPfList(response.getData(), false);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().onGetPfList(null, false);
        }
    }
}
