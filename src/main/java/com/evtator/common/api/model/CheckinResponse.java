/*
 * Response wrapper carrying a single CheckinData day, returned by getData.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

public class CheckinResponse extends BaseResponse {
    public CheckinData data;

    public CheckinData getData() {
        return data;
    }
}
