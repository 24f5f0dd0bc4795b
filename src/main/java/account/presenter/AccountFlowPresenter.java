/*
 * Presenter for AccountFlowView holding paging state, starting at page 1 with 20 rows.
 */
package account.presenter;

import app.base.presenter.ViewRef;
import account.view.AccountFlowView;

public class AccountFlowPresenter extends ViewRef<AccountFlowView> {
    public int page = 1;
    public int pageSize = 20;
}
