/*
 * Response wrapper whose getData returns the CheckinJoinData payload as held.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

public class CheckinJoinResponse extends BaseResponse {
    public CheckinJoinData data;

    public CheckinJoinData getData() {
        return data;
    }
}
