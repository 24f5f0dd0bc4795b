package account.view;

import com.evtator.water.account.model.AccountPfData;

import java.util.List;

public interface AccountFlowView {
    /**
     * data is null when a load-more request fails; isRefresh distinguishes refresh from load-more.
     */
    void onGerPfList(List<AccountPfData> data, boolean isRefresh);
}
