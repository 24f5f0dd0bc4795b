/*
 * Serializable parameter holder with an EventRepData report and an int flag isShowAD; the flag is
 * 0 until set, and the report is null.
 */
package com.evtator.water.web.model;

import java.io.Serializable;

public class EventRepParams implements Serializable {

    public EventRepData eventReport;

    public int isShowAD;

    public EventRepData getEventReport() {
        return eventReport;
    }

    public int getIsShowAD() {
        return isShowAD;
    }

    public void setEventReport(EventRepData eventReport) {
        this.eventReport = eventReport;
    }

    public void setIsShowAD(int isShowAD) {
        this.isShowAD = isShowAD;
    }
}
