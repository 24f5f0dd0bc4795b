/*
 * Wraps a Builder and reads from it on each getter call, so changes made to the builder after
 * construction show through. Several getters rename builder fields: getLoadingCountDownTime
 * returns misclickDelay, getTriggerPauseCount misclickClick, getCountDownPauseTime misclickTime
 * and getLoadingCancelTime misclickTimeout.
 */
package com.evtator.adcommon.config;

/**
 * Settings shared by all ad positions, from the server's DICT_INTERSTITIAL_AD_VALID_TIME and
 * DICT_AD_DISPLAY_MISCLICK_LIMIT. Times are in seconds.
 */
public class AdGlobalParams {
    public final Builder builder;

    /**
     * Keeps the builder itself, not a copy; with a null builder every getter throws
     * NullPointerException.
     */
    public AdGlobalParams(Builder builder) {
        this.builder = builder;
    }

    public int getInterstitialValidPlayTime() {
        return builder.interstitialValidTime;
    }

    public int getLoadingCountDownTime() {
        return builder.misclickDelay;
    }

    public int getTriggerPauseCount() {
        return builder.misclickClick;
    }

    public int getCountDownPauseTime() {
        return builder.misclickTime;
    }

    public int getLoadingCancelTime() {
        return builder.misclickTimeout;
    }

    public String getLoadingText() {
        return builder.misclickText1;
    }

    public String getCountDownLoadingText() {
        return builder.misclickText2;
    }

    public String getLoadingClickTips() {
        return builder.misclickToast1;
    }

    public String getCountDownClickTips() {
        return builder.misclickToast2;
    }

    public int getBannerLoadingTime() {
        return builder.misclickBannerLoading;
    }

    public int getMaxRequestRetryCount() {
        return builder.maxRequestRetryCount;
    }

    /**
     * Fields are assigned directly; unset ints read as 0 and unset strings as null, apart from
     * maxRequestRetryCount.
     */
    public static class Builder {
        public int interstitialValidTime;
        public int misclickDelay;
        public int misclickClick;
        public int misclickTime;
        public int misclickTimeout;
        public String misclickText1;
        public String misclickText2;
        public String misclickToast1;
        public String misclickToast2;
        public int misclickBannerLoading;
        /** Not sent by the server; the MAX loaders retry a failed load this many times. */
        public int maxRequestRetryCount = 3;
    }
}
