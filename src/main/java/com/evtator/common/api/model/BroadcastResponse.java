/*
 * Response wrapper whose payload is a plain list of strings, returned by getData.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

import java.util.List;

public class BroadcastResponse extends BaseResponse {
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
