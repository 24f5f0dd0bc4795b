/*
 * Serializable snapshot of turntable state: counts, remaining count and time, and the next round's
 * count and time. All fields are public, and the accessors copy values in and out unchanged.
 */
package com.evtator.water.game.model;

import java.io.Serializable;

public class TurntableInfoData implements Serializable {

    public int count;
    /**
     * The only long field, while remainingTime is an int. Nothing here converts between the two.
     */
    public long nextGameTime;
    public int nextTotalCount;
    public int remainingCount;
    public int remainingTime;
    public int totalCount;

    public int getCount() {
        return count;
    }

    public long getNextGameTime() {
        return nextGameTime;
    }

    public int getNextTotalCount() {
        return nextTotalCount;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNextGameTime(long nextGameTime) {
        this.nextGameTime = nextGameTime;
    }

    public void setNextTotalCount(int nextTotalCount) {
        this.nextTotalCount = nextTotalCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
