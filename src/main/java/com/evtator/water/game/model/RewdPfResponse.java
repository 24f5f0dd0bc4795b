/*
 * BaseResponse subclass whose data field holds one RewdPfData, null until set.
 */
package com.evtator.water.game.model;

import com.evtator.common.net.response.BaseResponse;

public class RewdPfResponse extends BaseResponse {

    public RewdPfData data;

    public RewdPfData getData() {
        return data;
    }

    public void setData(RewdPfData data) {
        this.data = data;
    }
}
