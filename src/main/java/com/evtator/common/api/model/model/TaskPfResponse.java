/*
 * Response wrapper whose getData returns the TaskPfData payload as held.
 */
package com.evtator.common.api.model.model;

import com.evtator.common.net.response.BaseResponse;

public class TaskPfResponse extends BaseResponse {
    public TaskPfData data;

    public TaskPfData getData() {
        return data;
    }
}
