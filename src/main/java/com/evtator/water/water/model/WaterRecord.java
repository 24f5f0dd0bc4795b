/*
 * One stored drink entry: a volume, a day number, creation and update times, and a member id, all
 * plain fields with getters and setters. DrinkListAdapter reads createTime as epoch milliseconds.
 * It formats that value as HH:mm and adds one hour to it to time the next-drink row. It shows
 * volume followed by ml.
 */
package com.evtator.water.water.model;

import java.io.Serializable;

public class WaterRecord implements Serializable {

    public int id;
    public int volume;
    public int day;
    public long updateTime;
    public long createTime;
    public int memberId;

    public long getCreateTime() {
        return createTime;
    }

    public int getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
