package sdk.ad.core.loader;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.config.AdConfig;

import ads.config.AdConfigProvider;

/**
 * Walks the channels of one position in waterfall order.
 */
public class AdConfigStore {
    public final String position;
    public int next;

    public AdConfigStore(String position) {
        this.position = position;
    }

    /** Each call returns the next channel of the position, or null when none is left. */
    public AdChannelBean getChannelConfig() {
        AdConfig config = AdConfigProvider.getConfig(position);
        if (config == null || config.channels == null || next >= config.channels.size()) {
            return null;
        }
        return config.channels.get(next++);
    }
}
