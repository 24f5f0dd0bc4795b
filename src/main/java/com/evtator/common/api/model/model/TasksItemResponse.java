/*
 * Response wrapper carrying one TasksItem in a public field, with no getter.
 */
package com.evtator.common.api.model.model;

import com.evtator.common.net.response.BaseResponse;

public class TasksItemResponse extends BaseResponse {
    public TasksItem data;
}
