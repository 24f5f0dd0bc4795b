/*
 * Member info: its MemberAccount, an isScored int and mobile text.
 */
package com.evtator.common.api.model;

import java.io.Serializable;

public class UserInfoDetail implements Serializable {
    public MemberAccount account;
    public int isScored;
    public String mobile;
}
