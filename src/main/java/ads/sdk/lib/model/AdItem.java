package ads.sdk.lib.model;

import com.evtator.adcommon.config.AdChannelBean;

/**
 * One loaded ad of any channel; the channel subclasses hold the SDK objects.
 */
public abstract class AdItem {
    public String adId;
    public String positionCode;
    public AdChannelBean channel;
    public long createdAt = System.currentTimeMillis();
    /** Set when the item goes into AdCacheManager. */
    public long cacheTime;

    /** The channel name, which is also the key of the channel's AdProviderFactory. */
    public abstract String getAdChannel();

    public boolean isReady() {
        return true;
    }

    public boolean isValid() {
        return isReady();
    }

    public boolean isOfferWall() {
        return false;
    }

    public void destroy() {
    }

    public void release() {
        destroy();
    }
}
