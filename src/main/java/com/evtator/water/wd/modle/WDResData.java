/*
 * Holds the payload of WDResponse: amt as text, the account and name it concerns, the platform and
 * a time, all stored exactly as given.
 */
package com.evtator.water.wd.modle;

import java.io.Serializable;

public class WDResData implements Serializable {
    public String amt;
    public String account;
    public String name;
    public int platform;
    /**
     * time is a long whose unit this class does not define; platform is an int code, of the same
     * type as on DMItem and DMPlatformItem.
     */
    public long time;

    public String getAmt() {
        return amt;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public int getPlatform() {
        return platform;
    }

    public long getTime() {
        return time;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
