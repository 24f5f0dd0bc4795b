package com.evtator.water.water.model;

import java.io.Serializable;

/**
 * One account menu row: icon resource, label and the action type AccountFragment switches on.
 */
public class UIAccountBean implements Serializable {

    public Integer icon;
    public String name;
    public Integer type;

    public Integer getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
