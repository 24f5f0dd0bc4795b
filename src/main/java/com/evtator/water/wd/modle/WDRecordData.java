/*
 * Describes one record entry with its amt as text, creation time, ids, platform and status code,
 * all stored exactly as set.
 */
package com.evtator.water.wd.modle;

import java.io.Serializable;

public class WDRecordData implements Serializable {

    public String amt;
    /**
     * createTime is a long whose unit and epoch this class does not fix.
     */
    public long createTime;
    /**
     * id is an int here, while DMItem uses a long id.
     */
    public int id;
    public int memberId;
    public int platform;
    /**
     * status is a bare int; no meaning for its values is defined here.
     */
    public int status;

    public String getAmt() {
        return amt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getPlatform() {
        return platform;
    }

    public int getStatus() {
        return status;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
