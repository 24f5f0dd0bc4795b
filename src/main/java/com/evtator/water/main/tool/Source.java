/*
 * Serializable holder of four public fields, a currency string, an integer index, a url and a
 * track prefix, each with a plain getter and setter that reads or writes the field directly.
 */
package com.evtator.water.main.tool;

import java.io.Serializable;

public class Source implements Serializable {
    public String currency;
    public int idx;
    public String url;
    public String prefixTrack;

    public String getCurrency() {
        return currency;
    }

    public int getIdx() {
        return idx;
    }

    public String getPrefixTrack() {
        return prefixTrack;
    }

    public String getUrl() {
        return url;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setPrefixTrack(String prefixTrack) {
        this.prefixTrack = prefixTrack;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
