/*
 * Loads native ads for one position by asking its AdConfigStore for one channel config at a time.
 * It moves to the next config when a request returns nothing, fails or times out, until a load
 * succeeds or the store returns null. In preload mode every returned ad goes into AdCacheManager.
 * Otherwise the first ad goes to the listener and the rest are cached. preload, listener and
 * adParams are read during the calls, so callers set them before calling showCachedAd or loadAd.
 */
package ads.widget;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import sdk.ad.core.cache.AdCacheManager;
import sdk.ad.core.loader.AdConfigStore;
import ad.util.LogUtil;
import ads.sdk.lib.model.AdItem;
import ad.request.ChannelAdRequest;
import ad.request.RequestCallback;
import ads.core.report.AdSdkUtils;

import java.util.List;

/**
 *
 * 原生广告加载业务类
 */
public class NativeAdLoader {

    public String position;
    public boolean preload;
    public AdParams adParams;
    public AdLoadListener listener;
    /**
     * Set once any request returns ads; after that, late failures and timeouts stop starting new
     * requests.
     */
    public boolean hasLoaded;
    /**
     * Once true, later successful loads cache every ad instead of handing one to the listener.
     */
    public boolean hasShown;
    public AdConfigStore cache;

    public NativeAdLoader(String position) {
        this.position = position;
        this.cache = new AdConfigStore(position);
    }

    /**
     * 显示缓存的广告
     * @return 是否有缓存的广告
     */
    public final boolean showCachedAd() {
        // 1.加载缓存的广告
        boolean loaded = AdCacheManager.getInstance().getCount(position) > 0;
        if (loaded) {
            // In preload mode, or with no listener, nothing is taken from the cache, yet the
            // method still returns true when ads are cached.
            if (!preload) {
                if (null != listener) {
                    AdItem item = AdCacheManager.getInstance().pollAd(position);
                    if (null != item) {
                        LogUtil.logLongWithTag("AdLib", "Native display cache ad adChannel = "+ item.getAdChannel());
                        listener.onAdLoaded(item);
                        hasShown = true;
                        // 2.统计缓存从创建到显示的耗时
                        long timeConsume = System.currentTimeMillis() - item.createdAt;
                        // Elapsed time is sent in whole seconds, for example 4500 ms gives 4.
                        AdSdkUtils.reportRawTimeEvent(position, adParams, item.adId, item.getAdChannel(), 2, timeConsume / 1000);
                    }
                }
            }
        }
        return loaded;
    }
    /**
     * 加载广告
     */
    public final void loadAd() {
        AdChannelBean adConfigBean = cache.getChannelConfig();
        // Configs are used up: the listener gets null to signal no ad, and hasShown is set so no
        // later result is handed over.
        if (null == adConfigBean) {
            if (null != listener) {
                listener.onAdLoaded(null);
            }
            hasShown = true;
        } else {
            //取出下一个渠道配置，从这里开始发起请求
            ChannelAdRequest adRequest = new ChannelAdRequest(AdSdkUtils.appContext, adConfigBean,
                    2, position, adParams);
            adRequest.setListener(new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<AdItem> list = (List<AdItem>) result;
                    if (AdSdkUtils.isNullOrEmpty(list)) {
                        // An empty result falls through to the next channel config by calling
                        // loadAd again.
                        loadAd();
                    } else {
                        hasLoaded = true;
                        if (preload) {
                            //如果预缓存那么就只存全部数据
                            AdCacheManager.getInstance().addAds(position, list);
                            if (!hasShown) {
                                hasShown = true;
                            }
                        } else {
                            if (!hasShown) {
                                // Removing the first ad leaves only the rest in the list, for
                                // example 3 returned: 1 goes to the listener and 2 are cached.
                                AdItem adItem = list.remove(0);
                                if (null != listener) {
                                    listener.onAdLoaded(adItem);
                                }
                                hasShown = true;
                            }
                            //保存剩下的广告数据
                            AdCacheManager.getInstance().addAds(position, list);
                        }
                    }
                }

                /*
                 * 请求失败
                 */
                @Override
                public void onFailure(int code, String msg) {
                    // Without a successful load so far, try the next channel config.
                    if (!hasLoaded) {
                        loadAd();
                    }
                }

                /*
                 * 请求超时
                 */
                @Override
                public void onTimeout() {
                    if (!hasLoaded) {
                        loadAd();
                    }
                }
            });
        }
    }

}
