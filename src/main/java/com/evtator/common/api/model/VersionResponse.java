/*
 * Response wrapper carrying VersionData in a public field, with no getter.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

public class VersionResponse extends BaseResponse {
    public VersionData data;
}
