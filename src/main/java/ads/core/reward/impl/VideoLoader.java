/*
 * Fetches reward video ads for one channel, hands a single ad to the hosting RewardVideoActivity
 * page and caches the rest in AdCacheManager. load retries itself on empty results, failures and
 * timeouts until completed is set. showCachedAd can serve a cached ad first, and cacheShown
 * together with completed then decides whether a later network batch reaches the page or only the
 * cache. notifyResult passes the chosen ad to the activity's checkLoadingClick, while show
 * displays an ad through the provider registered for the ad's own channel and turns display
 * callbacks into status reports and counters. listener must be a
 * RewardVideoActivity.VideoListener, as every use casts it.
 */
package ads.core.reward.impl;

import android.content.Context;
import android.view.View;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.reward.RewardVideoActivity;

import sdk.ad.core.cache.AdCacheManager;
import sdk.ad.core.loader.AdConfigStore;
import ads.sdk.lib.model.AdItem;
import ad.request.AdProviderFactory;
import ad.request.AdProviderRegistry;
import ad.request.ChannelAdRequest;
import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.event.tracker.RewardVideoAdShower;
import ad.event.tracker.RewardVideoShowCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoLoader {
    public String adChannel;
    /**
     * Set once showCachedAd hands a cached ad to the page; from then on load sends every batch to
     * the cache instead of the page.
     */
    public boolean cacheShown = false;
    public Context context;
    public AdParams adParams;
    public VideoCallback listener;
    /**
     * Every request built by load is appended here, one per attempt, retries included.
     */
    public List<AdRequestBase> pendingRequests;
    public AdItem currentAd; // 当前显示的广告
    /**
     * Also set when a batch arrives after a cached ad was shown; until then failures, timeouts and
     * empty batches keep calling load.
     */
    public boolean completed;   // 是否已加载并展示
    public AdConfigStore configStore; // 配置存储

    public VideoLoader(Context context, String adChannel) {
        this.context = context;
        this.adChannel = adChannel;
        configStore = new AdConfigStore(adChannel);
        pendingRequests = new ArrayList<>();
    }

    /**
     * Records the ad in currentAd first, then looks up the provider by adItem.getAdChannel(),
     * which can differ from this loader's adChannel.
     */
    public void show(AdItem adItem) {
        currentAd = adItem;
        AdProviderFactory providerFactory = AdProviderRegistry.getInstance().getProvider(adItem.getAdChannel());
        if (providerFactory != null) {
            RewardVideoAdShower shower = providerFactory.createRewardVideoShower();
            if (shower != null) {
                // All display callbacks come from the provider's shower. Without a provider or a
                // shower the ad is not shown, and nothing is reported.
                shower.show(context, adItem, new RewardVideoShowCallback() {
                    // Reports status 5; unlike onShowSuccess it adds nothing to the display count.
                    @Override
                    public void onShowFailed(int code) {
                        // 记录展示事件
                        AdSdkUtils.reportStatusEvent(
                                adChannel, adParams, adItem.adId, adItem.getAdChannel(), 5);
                    }

                    // The click count is raised before checkClickLimits runs, so a limit check
                    // that reads the count includes this click.
                    @Override
                    public void onClick() {
                        // 记录点击事件和计数
                        AdSdkUtils.reportStatusEvent(
                                adChannel, adParams, adItem.adId, adItem.getAdChannel(), 7);
                        AdSdkUtils.incrementClickCount(adItem.adId);
                        AdSdkUtils.checkClickLimits(adChannel, adItem.channel);
                    }

                    // Reports status 8, then finishes the hosting activity when a listener is set.
                    @Override
                    public void onClose() {
                        // 记录关闭事件
                        AdSdkUtils.reportStatusEvent(
                                adChannel, adParams, adItem.adId, adItem.getAdChannel(), 8);
                        if (listener != null) {
                            ((RewardVideoActivity.VideoListener)listener).activity.finish();
                        }
                    }

                    // The page's loading layout is hidden before status 4 is reported and the
                    // display is counted.
                    @Override
                    public void onShowSuccess() {
                        // 记录显示事件和计数
                        if (listener != null) {
                            ((RewardVideoActivity.VideoListener) listener).activity.layoutLoading.setVisibility(View.GONE);
                        }
                        AdSdkUtils.reportStatusEvent(
                                adChannel, adParams, adItem.adId, adItem.getAdChannel(), 4);
                        AdSdkUtils.incrementDisplayCount(adItem.adId);
                    }

                    // Only marks the activity; play success reports no status event.
                    @Override
                    public void onPlaySuccess() {
                        // 标记播放成功
                        if (listener != null) {
                            ((RewardVideoActivity.VideoListener)listener).activity.isPlaySuccess = true;
                        }
                    }
                });
            }
        }
    }

    public final void load() {
        AdChannelBean adConfig = configStore.getChannelConfig();
        if (adConfig == null) {
            notifyResult(false, null);
            return;
        }

        ChannelAdRequest adRequest = new ChannelAdRequest(
                context, adConfig, 1, adChannel, adParams);
        adRequest.setListener(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: data is taken to be a mutable list of AdItem, because remove(0)
                // is called on it below.
                List<AdItem> adItems = (List<AdItem>) data;
                if (AdSdkUtils.isNullOrEmpty(adItems)) {
                    // 没有广告数据时重新请求
                    if (!completed) {
                        // Recursive retry: load reads the channel config again, so a config that
                        // has turned null ends in notifyResult(false).
                        load();
                    }

                } else if (!cacheShown && !completed) {
                    // remove(0) takes the first ad out so only the rest reach the cache; a batch
                    // of 3 puts 1 on the page and 2 in the cache.
                    AdItem adItem = adItems.remove(0);
                    notifyResult(true, adItem);
                    completed = true;
                    // 其他广告全部添加到缓存，用于下次展示
                    if (!adItems.isEmpty()) {
                        AdCacheManager.getInstance().addAds(adChannel, adItems);
                    }

                } else {
                    // Reached when a cached ad was shown or a network ad already reached the page.
                    // The whole batch is cached, and completed is set only in the cached-ad case,
                    // which is what stops retries after showCachedAd.
                    AdCacheManager.getInstance().addAds(adChannel, adItems);
                    if (cacheShown) {
                        completed = true;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Retries regardless of cacheShown; only completed stops the loop.
                if (!completed) {
                    load();
                }
            }

            @Override
            public void onTimeout() {
                if (!completed) {
                    load();
                }
            }
        });
        pendingRequests.add(adRequest);
    }

    /**
     * Returns true whenever the cache held at least one ad at entry, including when a cached ad
     * was already shown and nothing new is handed over. An invalid or null polled ad triggers
     * another pass, which returns false once the count reaches zero.
     */
    public final boolean showCachedAd() {
        if (AdCacheManager.getInstance().getCount(adChannel) > 0) {
            if (!cacheShown) {
                // 展示缓存的广告
                AdItem cachedAd = AdCacheManager.getInstance().pollAd(adChannel);
                if (cachedAd != null && cachedAd.isValid()) {
                    LogUtil.logLongWithTag("AdLib", "Video display cache ad adChannel = " + cachedAd.getAdChannel());
                    notifyResult(true, cachedAd);
                    cacheShown = true;

                    // 上报缓存广告的存放时长（秒）
                    long delay = System.currentTimeMillis() - cachedAd.cacheTime;
                    // delay / 1000 truncates, so an ad cached 4500 ms ago reports 4.
                    AdSdkUtils.reportRawTimeEvent(
                            adChannel, adParams, cachedAd.adId, cachedAd.getAdChannel(), 2, delay / 1000);

                } else {
                    LogUtil.logLongWithTag("AdLib", "Video check has cache, but this video is invalid");
                    return showCachedAd();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a listener; on failure the loading layout is hidden before the activity
     * finishes.
     */
    public final void notifyResult(boolean success, AdItem adItem) {
        if (listener != null) {
            RewardVideoActivity.VideoListener listener = (RewardVideoActivity.VideoListener)this.listener;
            if (success) {
                listener.activity.checkLoadingClick(adItem);
            } else {
                listener.activity.layoutLoading.setVisibility(View.GONE);
                listener.activity.finish();
            }
        }
    }
}
