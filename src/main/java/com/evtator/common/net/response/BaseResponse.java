package com.evtator.common.net.response;

import java.io.Serializable;

/**
 * The envelope every endpoint answers with: {"code":200,"message":"...","data":...}.
 */
public class BaseResponse implements Serializable {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
