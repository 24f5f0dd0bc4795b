/*
 * Payload with two int fields and the list of daily check-in records.
 */
package com.evtator.common.api.model;

import java.io.Serializable;
import java.util.List;

public class CheckinJoinData implements Serializable {
    public int checkin;
    public int pf;
    public List<CheckinData> records;
}
