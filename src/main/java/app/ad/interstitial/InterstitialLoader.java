/*
 * Fetches interstitial ads for one channel, passing one ad to the page through notifyResult and
 * storing the rest in AdCacheManager. Three flags steer each result: loaded stops failure and
 * timeout retries once any non-empty batch arrives, resultNotified sends later batches to the
 * cache after the page has a result, and shown sends every batch to the cache. show displays an ad
 * through the provider for the ad's own channel, reports status events and counts, and on success
 * either schedules onPlaySuccess after playTime seconds or marks play success at once.
 */
package app.ad.interstitial;

import android.content.Context;
import android.view.View;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.intetstitial.PlaySuccessListener;

import sdk.ad.core.cache.AdCacheManager;
import sdk.ad.core.loader.AdConfigStore;
import ads.sdk.lib.model.AdItem;
import ad.request.AdProviderFactory;
import ad.request.AdProviderRegistry;
import ad.request.ChannelAdRequest;
import ad.request.RequestCallback;
import ad.loader.listener.InterstitialShowCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.List;

/**
 * Loads interstitial ads for one channel and drives the page behind listener, which is cast to
 * PlaySuccessListener on every use.
 */
public class InterstitialLoader {
    public String adChannel;
    /**
     * When true, each non-empty batch goes to the cache without touching the page.
     */
    public boolean shown;
    /**
     * Set by any non-empty batch; it stops failure and timeout retries but not the retry after an
     * empty batch.
     */
    public boolean loaded;
    /**
     * Also set by showCachedAd and by the null-config failure path, so a later batch is cached
     * rather than passed to the page.
     */
    public boolean resultNotified; // 是否已经通知过请求结果
    public Context context;
    public AdParams adParams;
    public InterstitialCallback listener;
    public AdItem currentAd; // 当前显示的广告
    public AdConfigStore configStore; // 配置存储

    public InterstitialLoader(String adChannel, Context context) {
        this.adChannel = adChannel;
        this.context = context;
        configStore = new AdConfigStore(adChannel);
    }

    public void show(AdItem adItem) {
        currentAd = adItem;
        AdProviderFactory providerFactory = AdProviderRegistry.getInstance().getProvider(adItem.getAdChannel());
        if (providerFactory != null) {
            // Display uses AdSdkUtils.appContext rather than the context field.
            providerFactory.createInterstitialShower().show(AdSdkUtils.appContext, adItem, new InterstitialShowCallback() {
                // Reports status 7, raises the click count, then checks click limits for both the
                // loader's channel and the ad's channel field.
                @Override
                public void onClick() {
                    // 记录点击事件和计数
                    AdSdkUtils.reportStatusEvent(
                            adChannel, adParams, adItem.adId, adItem.getAdChannel(), 7);
                    AdSdkUtils.incrementClickCount(adItem.adId);
                    AdSdkUtils.checkClickLimits(adChannel, adItem.channel);
                }

                // Reports status 8 and finishes the hosting activity when a listener is set.
                @Override
                public void onClose() {
                    // 记录关闭事件
                    AdSdkUtils.reportStatusEvent(
                            adChannel, adParams, adItem.adId, adItem.getAdChannel(), 8);
                    if (listener != null) {
                        ((PlaySuccessListener)listener).activity.finish();
                    }
                }

                // A failed show still raises the display count, after reporting status 5.
                @Override
                public void onShowFailed() {
                    // 记录服务展示事件和计数
                    AdSdkUtils.reportStatusEvent(
                            adChannel, adParams, adItem.adId, adItem.getAdChannel(), 5);
                    AdSdkUtils.incrementDisplayCount(adItem.adId);
                }

                // Counts the display before reporting status 4, the reverse of the failure path's
                // order.
                @Override
                public void onShowSuccess() {
                    // 记录显示成功事件和计数
                    AdSdkUtils.incrementDisplayCount(adItem.adId);
                    AdSdkUtils.reportStatusEvent(
                            adChannel, adParams, adItem.adId, adItem.getAdChannel(), 4);
                    // Without a listener the page is untouched, though the status and count were
                    // already recorded.
                    if (listener != null) {
                        PlaySuccessListener listener =
                                (PlaySuccessListener)InterstitialLoader.this.listener;
                        listener.activity.layoutLoading.setVisibility(View.GONE);
                        // 播放成功后按 playTime 秒延时回调
                        if (listener.activity.playTime > 0) {
                            // playTime is in seconds. For example, playTime 5 posts onPlaySuccess
                            // 5000 ms later on the activity's handler.
                            listener.activity.mHandler.postDelayed(
                                    () -> {listener.onPlaySuccess();},
                                    listener.activity.playTime * 1000);
                        } else {
                            // 未设置播放时长时直接标记播放成功
                            listener.activity.isPlaySuccess = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * A missing channel config ends here with a failure result and no retry.
     */
    public final void load() {
        AdChannelBean adConfig = configStore.getChannelConfig();
        if (adConfig == null) {
            notifyResult(false, null);
            resultNotified = true;
            return;
        }

        ChannelAdRequest adRequest = new ChannelAdRequest(
                context, adConfig, 3, adChannel, adParams);
        adRequest.setListener(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast to a mutable list; remove(0) below changes it.
                List<AdItem> adItems = (List<AdItem>) data;
                // Example: with shown and resultNotified both false, a batch of 4 sends the first
                // to the page and caches 3; a second batch of 2 then finds resultNotified true and
                // caches both.
                if (AdSdkUtils.isNotEmpty(adItems)) {
                    loaded = true;
                    if (shown) {
                        // 如果已经显示了广告，则缓存新加载的广告
                        cacheAds(adItems);
                    } else if (!resultNotified) {
                        // 尚未通知结果时，展示列表中第一个广告并通知成功
                        notifyResult(true,adItems.remove(0));
                        resultNotified = true;
                        // 其他广告全部添加到缓存，用于下次展示
                        if (!adItems.isEmpty()) {
                            cacheAds(adItems);
                        }
                    } else {
                        // 已经通知过结果时，新广告数据直接缓存
                        cacheAds(adItems);
                    }
                } else {
                    // A batch that fails isNotEmpty retries even when loaded is already true,
                    // unlike the failure and timeout paths.
                    load();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // 请求失败后，继续重试
                if (!loaded) {
                    load();
                }
            }

            @Override
            public void onTimeout() {
                // 请求超时后，继续重试
                if (!loaded) {
                    load();
                }
            }
        });
    }

    /**
     * Adds the whole list under this loader's channel; every non-empty path in load goes through
     * here.
     */
    public final void cacheAds(List<AdItem> adItems) {
        AdCacheManager.getInstance().addAds(adChannel, adItems);
    }

    /**
     * Unlike the video and offer wall loaders, no validity check is made, and a null poll still
     * returns true without notifying the page. This method sets resultNotified but not shown, so
     * each call with ads in the cache hands over another one.
     */
    public final boolean showCachedAd() {
        if (AdCacheManager.getInstance().getCount(adChannel) > 0) {
            if (!shown) {
                // 展示缓存的广告
                AdItem cachedAd = AdCacheManager.getInstance().pollAd(adChannel);
                if (cachedAd != null) {
                    LogUtil.logLongWithTag("AdLib", "Interstitial display cache ad adChannel = " + cachedAd.getAdChannel());
                    notifyResult(true, cachedAd);
                    resultNotified = true;

                    // 上报缓存广告的存放时长（秒）
                    long delay = System.currentTimeMillis() - cachedAd.cacheTime;
                    AdSdkUtils.reportRawTimeEvent(
                            adChannel, adParams, cachedAd.adId, cachedAd.getAdChannel(), 2, delay / 1000);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * isRequestSuccess is set before checkLoadingClick or finish runs, so the page holds the
     * outcome first; nothing happens without a listener.
     */
    public final void notifyResult(boolean success, AdItem adItem) {
        if (listener != null) {
            PlaySuccessListener listener = (PlaySuccessListener)this.listener;
            listener.activity.isRequestSuccess = success;
            if (success) {
                listener.activity.checkLoadingClick(adItem);
            } else {
                listener.activity.layoutLoading.setVisibility(View.GONE);
                listener.activity.finish();
            }
        }
    }
}
