/*
 * Response wrapper carrying one BackupHostData, whose value holds Source JSON text.
 */
package com.evtator.common.api.model.request;

import com.evtator.common.net.response.BaseResponse;

public class BackupHostResponse extends BaseResponse {
    public BackupHostData data;
}
