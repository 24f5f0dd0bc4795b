/*
 * Response body for a mission verification request; its data object carries one integer flag,
 * isFilter, and is serializable.
 */
package com.evtator.water.main.model;

import com.evtator.common.net.response.BaseResponse;

import java.io.Serializable;

public class MissionVerifyResponse extends BaseResponse {

    public MissionVerifyData data;

    public static class MissionVerifyData implements Serializable {

        public int isFilter;

    }

}
