/*
 * Response wrapper carrying the list of Config rows, returned as held by getData.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

import java.util.List;

public class ConfigResponse extends BaseResponse {
    public List<Config> data;

    public List<Config> getData() {
        return data;
    }
}
