/*
 * Lazily created singleton mapping each position code to a FIFO queue of ads. put stamps an ad's
 * cacheTime and appends it, pollAd removes from the front, and getCount reads the queue size. All
 * instance methods synchronize on the one manager.
 */
package sdk.ad.core.cache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ads.sdk.lib.model.AdItem;

/**
 * Loaded ads kept per position code, oldest first.
 */
public class AdCacheManager {
    public static AdCacheManager instance;
    public final Map<String, LinkedList<AdItem>> ads = new HashMap<>();

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    public synchronized int getCount(String position) {
        LinkedList<AdItem> list = ads.get(position);
        return list == null ? 0 : list.size();
    }

    /** Takes the oldest ad of the position out of the cache; null when there is none. */
    public synchronized AdItem pollAd(String position) {
        LinkedList<AdItem> list = ads.get(position);
        return list == null ? null : list.poll();
    }

    public synchronized void put(String position, AdItem adItem) {
        // A null ad is ignored rather than queued.
        if (adItem == null) {
            return;
        }
        adItem.cacheTime = System.currentTimeMillis();
        LinkedList<AdItem> list = ads.get(position);
        if (list == null) {
            list = new LinkedList<>();
            ads.put(position, list);
        }
        list.add(adItem);
    }

    /**
     * Adds in list order through put, so null entries are skipped and each kept ad gets its own
     * timestamp; a null list adds nothing.
     */
    public synchronized void addAds(String position, List<? extends AdItem> adItems) {
        if (adItems != null) {
            for (AdItem adItem : adItems) {
                put(position, adItem);
            }
        }
    }
}
