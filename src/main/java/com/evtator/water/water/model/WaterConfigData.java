/*
 * Plain serializable holder of three integers, id, pf and totalVolume, each with a getter and
 * setter and no checks; WaterConfigResponse carries it as its data.
 */
package com.evtator.water.water.model;

import java.io.Serializable;

public class WaterConfigData implements Serializable {

  public int id;
  public int pf;
  public int totalVolume;

  public int getId() {
    return id;
  }

  public int getPf() {
    return pf;
  }

  public int getTotalVolume() {
    return totalVolume;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPf(int pf) {
    this.pf = pf;
  }

  public void setTotalVolume(int totalVolume) {
    this.totalVolume = totalVolume;
  }
}
