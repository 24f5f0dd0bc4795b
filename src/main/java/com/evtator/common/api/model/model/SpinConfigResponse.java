/*
 * Response wrapper whose getData returns the SpinConfigData turntable setup from the parent model
 * package.
 */
package com.evtator.common.api.model.model;

import com.evtator.common.api.model.SpinConfigData;
import com.evtator.common.net.response.BaseResponse;

public class SpinConfigResponse extends BaseResponse {
    public SpinConfigData data;

    public SpinConfigData getData() {
        return data;
    }
}
