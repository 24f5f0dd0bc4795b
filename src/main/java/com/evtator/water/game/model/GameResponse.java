/*
 * A response type that adds no fields or behavior to BaseResponse.
 */
package com.evtator.water.game.model;

import com.evtator.common.net.response.BaseResponse;

public class GameResponse extends BaseResponse {
}
