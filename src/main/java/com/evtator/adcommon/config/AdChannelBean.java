/*
 * Plain holder for one ad channel's settings, each public field also exposed through a same-named
 * getter; clickRateLimit is the only float, the other limits and times are ints.
 */
package com.evtator.adcommon.config;

/**
 * One channel of an ad position. Times are in seconds.
 */
public class AdChannelBean {
    /** Channel name, the key of its AdProviderFactory (Admob, FB, Tapjoy, Fyber, MAX). */
    public String dspCode;
    /** The SDK's ad unit id. */
    public String dspPositionCode;
    /**
     * Unset numeric fields hold 0, as any Java int or float does until assigned.
     */
    public int misClickLimit;
    public int adTimeout;
    public int periodLimit;
    public int periodExpire;
    public int noFillRetry;
    public int noFillExpire;
    public int minClick;
    public int clickLimit;
    public float clickRateLimit;
    public int clickExpire;
    public int clickRateExpire;

    /**
     * Getters return the public fields directly, so a write through a field is seen by every later
     * getter call.
     */
    public String getDspCode() {
        return dspCode;
    }

    public String getDspPositionCode() {
        return dspPositionCode;
    }

    public int getMisClickLimit() {
        return misClickLimit;
    }

    public int getAdTimeout() {
        return adTimeout;
    }

    public int getPeriodLimit() {
        return periodLimit;
    }

    public int getPeriodExpire() {
        return periodExpire;
    }

    public int getNoFillRetry() {
        return noFillRetry;
    }

    public int getNoFillExpire() {
        return noFillExpire;
    }

    public int getMinClick() {
        return minClick;
    }

    public int getClickLimit() {
        return clickLimit;
    }

    public float getClickRateLimit() {
        return clickRateLimit;
    }

    public int getClickExpire() {
        return clickExpire;
    }

    public int getClickRateExpire() {
        return clickRateExpire;
    }
}
