package com.evtator.adcommon.request;

import java.io.Serializable;

/**
 * Where an ad was asked for (from) and for what (type); sent along with the ad events.
 */
public class AdParams implements Serializable {
    public String from;
    public String type;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
