/*
 * Member account payload: a long memberId, an int pf and a double amt.
 */
package com.evtator.common.api.model;

import java.io.Serializable;

public class MemberAccount implements Serializable {
    public long memberId;
    public int pf;
    public double amt;
}
