/*
 * BaseResponse subtype with no members of its own.
 */
package com.evtator.water.account.model;

import com.evtator.common.net.response.BaseResponse;

public class LoginResponse extends BaseResponse {
}
