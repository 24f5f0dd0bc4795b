/*
 * Extends BaseResponse with a WaterConfigData payload in data, which stays null until set.
 */
package com.evtator.water.water.model;

import com.evtator.common.net.response.BaseResponse;

public class WaterConfigResponse extends BaseResponse {

    public WaterConfigData data;

    public WaterConfigData getData() {
        return data;
    }

    public void setData(WaterConfigData data) {
        this.data = data;
    }

}
