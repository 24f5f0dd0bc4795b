/*
 * Serializable holder pairing two event report entries, click and use, both of the same
 * EventRepItem type and both null until set.
 */
package com.evtator.water.web.model;

import java.io.Serializable;

public class EventRepData implements Serializable {

    public EventRepItem click;

    public EventRepItem use;

    public EventRepItem getClick() {
        return click;
    }

    public EventRepItem getUse() {
        return use;
    }

    public void setClick(EventRepItem click) {
        this.click = click;
    }

    public void setUse(EventRepItem use) {
        this.use = use;
    }
}
