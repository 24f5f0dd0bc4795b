/*
 * Fills AdCacheManager for one channel using the app context and no AdParams, and hands no ad to a
 * page. Empty batches, failures and timeouts call load again with no stop condition; a null
 * channel config ends the attempt silently.
 */
package app.ad.preload;

import com.evtator.adcommon.config.AdChannelBean;

import sdk.ad.core.cache.AdCacheManager;
import sdk.ad.core.loader.AdConfigStore;
import ads.sdk.lib.model.AdItem;
import ad.request.ChannelAdRequest;
import ad.request.RequestCallback;
import ads.core.report.AdSdkUtils;

import java.util.List;

public class AdPreloader {
    public String adChannel;
    /**
     * Set after the first batch that arrives while preloaded is false; that batch loses its first
     * ad.
     */
    public boolean firstLoaded;
    public boolean preloaded;
    public AdConfigStore configStore;

    public AdPreloader(String adChannel) {
        this.adChannel = adChannel;
        configStore = new AdConfigStore(adChannel);
    }

    public final void load() {
        AdChannelBean adConfig = configStore.getChannelConfig();
        if (adConfig == null) {
            return;
        }

        ChannelAdRequest adRequest = new ChannelAdRequest(
                AdSdkUtils.appContext, adConfig, 4, adChannel, null);
        adRequest.setListener(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<AdItem> adItems = (List<AdItem>) data;
                if (AdSdkUtils.isNullOrEmpty(adItems)) {
                    // 如果一个广告都没请求到，循环刷新
                    load();

                } else if (preloaded) {
                    // 如果之前已经加载过广告，直接将全部缓存
                    cacheAds(adItems);

                } else {
                    // Example: a first batch of 3 caches 2, and the removed ad goes nowhere; later
                    // batches are cached whole.
                    if (!firstLoaded) {
                        // 首次加载时先移除第一个广告，其余缓存
                        adItems.remove(0);
                        cacheAds(adItems);
                        firstLoaded = true;
                    } else {
                        // 将列表中的广告缓存
                        cacheAds(adItems);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                load();
            }

            @Override
            public void onTimeout() {
                load();
            }
        });
    }

    public final void cacheAds(List<AdItem> adItems) {
        AdCacheManager.getInstance().addAds(adChannel, adItems);
    }
}
