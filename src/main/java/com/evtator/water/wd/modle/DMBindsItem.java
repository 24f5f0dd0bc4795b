package com.evtator.water.wd.modle;

import java.io.Serializable;

/**
 * The payout account bound to a platform.
 */
public class DMBindsItem implements Serializable {
    public String account;
    public String name;
}
