/*
 * Extends BaseResponse with a WaterPfData payload, a type that has no fields.
 */
package com.evtator.water.water.model;

import com.evtator.common.net.response.BaseResponse;

public class WaterPfResponse extends BaseResponse {

    public WaterPfData data;

    public WaterPfData getData() {
        return data;
    }

    public void setData(WaterPfData data) {
        this.data = data;
    }
}
