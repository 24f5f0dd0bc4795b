/*
 * Plain serializable request body; seconds is a long and every other field is a string.
 */
package com.evtator.common.api.model;

import java.io.Serializable;

/**
 * Install attribution posted to /member/ad.
 */
public class SourceBranchRequest implements Serializable {
    public String os;
    public String app;
    public String source;
    public long seconds;
    public String ad;
}
