package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

public class AccountResponse extends BaseResponse {
    public AccountEntity data;

    public AccountEntity getData() {
        return data;
    }

    /**
     * The same account, as the device activation names it.
     */
    public static class AccountEntity extends AccountData {
    }
}
