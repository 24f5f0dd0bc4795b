/*
 * Carries one drink added in AddDrinkWaterDialog: the time in epoch milliseconds, the volume, and
 * an id the dialog fills with the current millisecond time as text.
 */
package com.evtator.water.water.model;

import java.io.Serializable;

public class WaterBean implements Serializable {

    public String id;
    public long drinkTime;
    public int drinkVolume;

    public long getDrinkTime() {
        return drinkTime;
    }

    public int getDrinkVolume() {
        return drinkVolume;
    }

    public String getId() {
        return id;
    }

    public void setDrinkTime(long drinkTime) {
        this.drinkTime = drinkTime;
    }

    public void setDrinkVolume(int drinkVolume) {
        this.drinkVolume = drinkVolume;
    }

    public void setId(String id) {
        this.id = id;
    }
}
