/*
 * Keeps one process-wide registry that maps a DSP code to the AdProviderFactory building its
 * requests; ChannelAdRequest looks up its channel's code here while being constructed.
 */
package ad.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdProviderRegistry {
    public static AdProviderRegistry instance;
    public Map<String, AdProviderFactory> providers = new ConcurrentHashMap<>();

    public static AdProviderRegistry getInstance() {
        if (instance == null) {
            instance = new AdProviderRegistry();
        }
        return instance;
    }

    /**
     * Returns null for an unregistered code, which ChannelAdRequest turns into failure 1004.
     */
    public AdProviderFactory getProvider(String spCode) {
        return providers.get(spCode);
    }
}
