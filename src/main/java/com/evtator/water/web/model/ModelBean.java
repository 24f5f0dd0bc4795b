/*
 * Serializable text holder for a title, a description and a button label, each null until set. The
 * getters return the stored value unchanged, with no fallback.
 */
package com.evtator.water.web.model;

import java.io.Serializable;

public class ModelBean implements Serializable {

    public String title;

    public String desc;

    public String btnText;

    public String getBtnText() {
        return btnText;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
