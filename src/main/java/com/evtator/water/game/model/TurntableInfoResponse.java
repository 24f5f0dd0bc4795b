/*
 * BaseResponse subclass that carries a TurntableInfoData payload in data, which is null until set.
 */
package com.evtator.water.game.model;

import com.evtator.common.net.response.BaseResponse;

public class TurntableInfoResponse extends BaseResponse {

    public TurntableInfoData data;

    public TurntableInfoData getData() {
        return data;
    }

    public void setData(TurntableInfoData data) {
        this.data = data;
    }
}
