/*
 * Carries a list of WDRecordData entries in data, alongside the fields BaseResponse defines.
 */
package com.evtator.water.wd.modle;

import com.evtator.common.net.response.BaseResponse;

import java.util.List;

public class WdRecordResponse extends BaseResponse {

    /**
     * Declared as List rather than ArrayList, unlike the other payloads, and it stays null unless
     * set.
     */
    public List<WDRecordData> data;

    public List<WDRecordData> getData() {
        return data;
    }

    public void setData(List<WDRecordData> data) {
        this.data = data;
    }
}
