/*
 * Response wrapper whose getData returns the UserInfoDetail payload UserSession stores.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

public class UserInfoResponse extends BaseResponse {
    public UserInfoDetail data;

    public UserInfoDetail getData() {
        return data;
    }
}
