/*
 * BaseResponse carrying a list of AccountPfData records in data; the list is null until it is set.
 */
package com.evtator.water.account.model;

import com.evtator.common.net.response.BaseResponse;

import java.util.List;

public class AccountPfResponse extends BaseResponse {

    public List<AccountPfData> data;

    public List<AccountPfData> getData() {
        return data;
    }

    public void setData(List<AccountPfData> data) {
        this.data = data;
    }
}
