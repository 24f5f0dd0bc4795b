/*
 * Server response whose data field holds the ad configuration list, returned unchanged by getData.
 */
package com.evtator.water.main.model;

import com.evtator.adcommon.config.AdConfig;
import com.evtator.common.net.response.BaseResponse;

import java.util.List;

public class AdConfigResponse extends BaseResponse {
    public List<AdConfig> data;

    public List<AdConfig> getData() {
        return data;
    }
}
