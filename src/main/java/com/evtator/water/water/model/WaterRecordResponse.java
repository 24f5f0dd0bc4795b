/*
 * Extends BaseResponse with a WaterRecordData page in data, which stays null until set.
 */
package com.evtator.water.water.model;

import com.evtator.common.net.response.BaseResponse;

public class WaterRecordResponse extends BaseResponse {

    public WaterRecordData data;

    public WaterRecordData getData() {
        return data;
    }

    public void setData(WaterRecordData data) {
        this.data = data;
    }
}
