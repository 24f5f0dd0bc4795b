/*
 * Holds one cup choice for the drink dialog: cupsPercent is the cup number shown over four, and
 * vol is its volume, which AddDrinkWaterDialog sets to the number times 50.
 */
package com.evtator.water.water.model;

import java.io.Serializable;

public class CupBean implements Serializable {

    public int cupsPercent;
    public int vol;

    public int getCupsPercent() {
        return cupsPercent;
    }

    public int getVol() {
        return vol;
    }

    public void setCupsPercent(int cupsPercent) {
        this.cupsPercent = cupsPercent;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }
}
