/*
 * Carries a WDInfoData payload in data, alongside the fields BaseResponse defines.
 */
package com.evtator.water.wd.modle;

import com.evtator.common.net.response.BaseResponse;

public class WDInfoResponse extends BaseResponse {
    public WDInfoData data;

    public WDInfoData getData() {
        return data;
    }

    public void setData(WDInfoData data) {
        this.data = data;
    }
}
