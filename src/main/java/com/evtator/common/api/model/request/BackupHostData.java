package com.evtator.common.api.model.request;

import java.io.Serializable;

/**
 * value is the JSON text of a Source {idx, url, prefixTrack, currency}.
 */
public class BackupHostData implements Serializable {
    public String value;
}
