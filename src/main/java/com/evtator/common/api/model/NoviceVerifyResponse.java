/*
 * Response wrapper whose nested payload carries two strings, isPopup and image; isPopup is held as
 * text, not as a boolean.
 */
package com.evtator.common.api.model;

import com.evtator.common.net.response.BaseResponse;

import java.io.Serializable;

public class NoviceVerifyResponse extends BaseResponse {
    public NoviceVerifyData data;

    public NoviceVerifyData getData() {
        return data;
    }

    public static class NoviceVerifyData implements Serializable {
        public String isPopup;
        public String image;
    }
}
