/*
 * Receives flow entries (null after a failed load) and whether the load was a refresh.
 */
package account.view;

import com.evtator.water.account.model.AccountPfData;

import java.util.List;

public interface AccountFlowView {
    void onGetPfList(List<AccountPfData> data, boolean isRefresh);
}
