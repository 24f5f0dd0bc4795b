/*
 * One page of water records: page, count and size are integers passed through unchanged, and
 * result holds the WaterRecord list.
 */
package com.evtator.water.water.model;

import java.io.Serializable;
import java.util.List;

public class WaterRecordData implements Serializable {

    public int page;
    public int count;
    public int size;
    /**
     * Null until set; setResult stores the given list itself, so later changes to that list show
     * up here.
     */
    public List<WaterRecord> result;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public List<WaterRecord> getResult() {
        return result;
    }

    public int getSize() {
        return size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setResult(List<WaterRecord> result) {
        this.result = result;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
