/*
 * Response wrapper carrying a list of TasksItem entries, returned by getData.
 */
package com.evtator.common.api.model.model;

import com.evtator.common.net.response.BaseResponse;

import java.util.List;

public class TaskRespone extends BaseResponse {
    public List<TasksItem> data;

    public List<TasksItem> getData() {
        return data;
    }
}
