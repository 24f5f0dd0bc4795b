/*
 * Serializable record of one entry keyed by id, member, item, scene and day, plus a double pf. Its
 * public fields are read and written directly by accessors with no checks.
 */
package com.evtator.water.game.model;

import java.io.Serializable;

public class RewdPfData implements Serializable {

    public int day;
    public int id;
    public int itemId;
    public int memberId;
    /**
     * The only non-integer field; the other five are ints.
     */
    public double pf;
    public int sceneId;

    public int getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getMemberId() {
        return memberId;
    }

    public double getPf() {
        return pf;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPf(double pf) {
        this.pf = pf;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
}
