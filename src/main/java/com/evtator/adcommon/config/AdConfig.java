package com.evtator.adcommon.config;

import java.util.List;

/**
 * One ad position from /common/config/ad/position/v2: its code, how many ads to keep cached and
 * its channels in waterfall order.
 */
public class AdConfig {
    public String code;
    public int cacheSize;
    public List<AdChannelBean> channels;

    public int getCacheSize() {
        return cacheSize;
    }
}
