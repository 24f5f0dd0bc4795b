package com.evtator.water.web.model;

import java.io.Serializable;

/**
 * Serializable event entry holding an id string and an EventRepEbody body, exposed as public
 * fields and through matching getters and setters.
 */
public class EventRepItem implements Serializable {
    public String eid;

    public EventRepEbody ebody;

    public EventRepEbody getEbody() {
        return ebody;
    }

    public String getEid() {
        return eid;
    }

    public void setEbody(EventRepEbody ebody) {
        this.ebody = ebody;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }
}
