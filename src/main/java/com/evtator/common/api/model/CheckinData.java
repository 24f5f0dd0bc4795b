package com.evtator.common.api.model;

import java.io.Serializable;

/**
 * One day of the check-in cycle.
 */
public class CheckinData implements Serializable {
    public int id;
    public int pf;
    public int pfExtra;
    public int checkin;
    public int isExtra;
    public String summary;
    public String icon;
}
