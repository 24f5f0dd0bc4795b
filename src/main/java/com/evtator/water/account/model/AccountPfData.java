/*
 * Serializable record holding a creation time, an amt string, a source code and a description,
 * read and written through plain getters and setters.
 */
package com.evtator.water.account.model;

import java.io.Serializable;

public class AccountPfData implements Serializable {

    public long createTime;
    /**
     * Kept as a String, not a number.
     */
    public String amt;
    public int source;
    public String description;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
