/*
 * Plain serializable holder for one reward result, carried in GetRewdResponse.data. Every field is
 * public with a getter and setter that copy it unchanged, and no setter validates or links values.
 */
package com.evtator.water.game.model;

import java.io.Serializable;

public class GetRewdData implements Serializable {

    public int adType;
    public int count;
    public int itemId;
    /**
     * pf and totalPf are the only doubles, and nothing here keeps totalPf in step with pf.
     */
    public double pf;
    public int sceneId;
    public double totalPf;

    public int getAdType() {
        return adType;
    }

    public int getCount() {
        return count;
    }

    public int getItemId() {
        return itemId;
    }

    public double getPf() {
        return pf;
    }

    public int getSceneId() {
        return sceneId;
    }

    public double getTotalPf() {
        return totalPf;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setPf(double pf) {
        this.pf = pf;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setTotalPf(double totalPf) {
        this.totalPf = totalPf;
    }
}
