/*
 * Carries one WDResData in data, alongside the fields BaseResponse defines.
 */
package com.evtator.water.wd.modle;

import com.evtator.common.net.response.BaseResponse;

public class WDResponse extends BaseResponse {
    public WDResData data;

    public WDResData getData() {
        return data;
    }

    public void setData(WDResData data) {
        this.data = data;
    }
}
