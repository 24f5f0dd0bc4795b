package com.evtator.common.api.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * One row of /common/config; value is mostly a JSON object text.
 */
public class Config implements Serializable {
    public String code;
    public String value;

    /**
     * The key's entry of value read as a JSON object; null when value is no JSON object.
     */
    public String getValue(String key) {
        try {
            return JSON.parseObject(value).getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}
