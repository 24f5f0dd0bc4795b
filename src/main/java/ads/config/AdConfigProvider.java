/*
 * Keeps one process-wide map from position code to AdConfig; updateConfigs replaces it whole,
 * while getConfig and getChannelBean read from it, both paths going through methods synchronized
 * on the class.
 */
package ads.config;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.config.AdConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad positions last fetched from the server, by position code.
 */
public class AdConfigProvider {
    public static final Map<String, AdConfig> configs = new HashMap<>();

    public static synchronized void updateConfigs(List<AdConfig> list) {
        // A null list keeps the previous configs, while an empty list clears them all.
        if (list == null) {
            return;
        }
        configs.clear();
        for (AdConfig config : list) {
            // When two configs share a code, the later one in the list wins.
            configs.put(config.code, config);
        }
    }

    public static synchronized AdConfig getConfig(String position) {
        return configs.get(position);
    }

    /** The first channel of the position, or null. */
    public static AdChannelBean getChannelBean(String position) {
        AdConfig config = getConfig(position);
        if (config == null || config.channels == null || config.channels.isEmpty()) {
            return null;
        }
        return config.channels.get(0);
    }
}
