package com.evtator.common.api.model;

import java.io.Serializable;

/**
 * The latest app version; moveApp is set on the client only.
 */
public class VersionData implements Serializable {
    public long versionNo;
    public String url;
    public String image;
    public int force;
    public boolean moveApp;
}
