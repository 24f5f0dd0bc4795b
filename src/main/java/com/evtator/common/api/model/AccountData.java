package com.evtator.common.api.model;

import java.io.Serializable;

/**
 * The member /login (and device activation) hands back; token is sent as the Authentication
 * header afterwards.
 */
public class AccountData implements Serializable {
    public String token;
    public long memberId;
    public String mobile;
}
