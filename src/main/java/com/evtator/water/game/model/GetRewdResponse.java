/*
 * Extends BaseResponse with a GetRewdData payload in data, which stays null until set.
 */
package com.evtator.water.game.model;

import com.evtator.common.net.response.BaseResponse;

public class GetRewdResponse extends BaseResponse {

    public GetRewdData data;

    public GetRewdData getData() {
        return data;
    }

    public void setData(GetRewdData data) {
        this.data = data;
    }
}
