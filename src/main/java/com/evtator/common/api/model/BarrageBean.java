package com.evtator.common.api.model;

import java.io.Serializable;

/**
 * One line of the conversion barrage: who, how much, which avatar.
 */
public class BarrageBean implements Serializable {
    public String account;
    public String cos;
    public int headResId;

    public String getAccount() {
        return account;
    }

    public String getCos() {
        return cos;
    }

    public int getHeadResId() {
        return headResId;
    }
}
