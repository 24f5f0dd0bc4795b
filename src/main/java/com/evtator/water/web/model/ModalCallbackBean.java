/*
 * Serializable callback data with type and from strings and an int btnPos. btnPos defaults to 0,
 * so a position that was never set cannot be told apart from position 0.
 */
package com.evtator.water.web.model;

import java.io.Serializable;

public class ModalCallbackBean implements Serializable {

    public String type;

    public String from;

    public int btnPos;

    public int getBtnPos() {
        return btnPos;
    }

    public String getFrom() {
        return from;
    }

    public String getType() {
        return type;
    }

    public void setBtnPos(int btnPos) {
        this.btnPos = btnPos;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }
}
