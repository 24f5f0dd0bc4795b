/*
 * Payload holding a single int pf, read back through getPf.
 */
package com.evtator.common.api.model.model;

import java.io.Serializable;

public class TaskPfData implements Serializable {
    public int pf;

    public int getPf() {
        return pf;
    }
}
