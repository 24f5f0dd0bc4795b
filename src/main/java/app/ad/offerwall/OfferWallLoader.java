/*
 * Fetches offer wall ads for one channel and, unlike the video and interstitial loaders, shows the
 * chosen ad itself by calling show from load and from showCachedAd. The first non-empty network
 * batch is shown unless a cached ad was shown first; the remainder and all later batches go to
 * AdCacheManager through the static cacheAds, which also sets completed once a cached ad has been
 * shown. load keeps retrying on empty results, failures and timeouts until completed is set.
 * listener must be a RewardIntegralWallActivity.OfferWallListener, since every use casts it.
 */
package app.ad.offerwall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.offerwall.RewardIntegralWallActivity;

import sdk.ad.core.cache.AdCacheManager;
import sdk.ad.core.loader.AdConfigStore;
import ads.sdk.lib.model.AdItem;
import ad.request.AdProviderFactory;
import ad.request.AdProviderRegistry;
import ad.request.ChannelAdRequest;
import ad.request.AdRequestBase;
import ad.request.RequestCallback;
import ad.event.notify.OfferWallShowCallback;
import ad.util.LogUtil;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferWallLoader {
    public String adChannel;
    /**
     * Set by showCachedAd; cacheAds turns it into completed when the next batch is cached.
     */
    public boolean cacheShown = false;
    public Context context;
    public AdParams adParams;
    public OfferWallCallback listener;
    /**
     * One entry per load attempt, retries included.
     */
    public List<AdRequestBase> pendingRequests;
    public AdItem currentAd; // 当前显示的广告
    public boolean completed;   // 是否已加载并展示
    public AdConfigStore configStore; // 配置存储

    public OfferWallLoader(Context context, String adChannel) {
        this.context = context;
        this.adChannel = adChannel;
        configStore = new AdConfigStore(adChannel);
        pendingRequests = new ArrayList<>();
    }

    /**
     * Builds a Handler with no arguments, so the calling thread needs a Looper. Event 30012 is
     * sent a second later even when no provider is found, and it carries the loader's adChannel,
     * not the ad's own channel.
     */
    public final void show(AdItem adItem) {
        currentAd = adItem;
        AdProviderFactory providerFactory = AdProviderRegistry.getInstance().getProvider(adItem.getAdChannel());
        if (providerFactory != null) {
            providerFactory.createOfferWallShower().show(context, adItem, new OfferWallShowCallback() {
                // Show success sets isPlaySuccess directly; there is no separate play callback,
                // status report or display count here.
                @Override
                public void onShowSuccess() {
                    if (listener != null) {
                        RewardIntegralWallActivity.OfferWallListener listener =
                                (RewardIntegralWallActivity.OfferWallListener)OfferWallLoader.this.listener;
                        listener.activity.isPlaySuccess = true;
                        listener.activity.mViewLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onClose() {
                    // The wall was closed: the hosting activity finishes too.
                    if (listener != null) {
                        ((RewardIntegralWallActivity.OfferWallListener) listener).activity.finish();
                    }
                }
            });
        }

        // 延时一秒发送事件，携带广告位编码
        new Handler().postDelayed(() -> {
            Bundle data = new Bundle();
            data.putString("code", adChannel);
            AdSdkUtils.dispatchEvent(30012, data);
        }, 1000);
    }

    /**
     * With a null config the loading view is hidden and the page finishes, with no retry.
     */
    public final void load() {
        AdChannelBean adConfig = configStore.getChannelConfig();
        if (adConfig == null) {
            notifyResult(false);
            return;
        }

        ChannelAdRequest adRequest = new ChannelAdRequest(
                context, adConfig, 5, adChannel, adParams);
        adRequest.setListener(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                List<AdItem> adItems = (List<AdItem>) data;
                // notifyResult(true) changes nothing on the page; only failure does. The first
                // batch shows its first ad and caches the rest; an empty one tries the next channel.
                if (AdSdkUtils.isNullOrEmpty(adItems)) {
                    if (!completed) {
                        load();
                    }
                } else if (!cacheShown && !completed) {
                    notifyResult(true);
                    // Example: a batch of 3 shows the first and caches 2; completed is set before
                    // cacheAds, which leaves it as is because cacheShown is false here.
                    AdItem firstAd = adItems.remove(0);
                    show(firstAd);
                    completed = true;
                    // 其他广告全部添加到缓存，用于下次展示
                    if (!adItems.isEmpty()) {
                        cacheAds(OfferWallLoader.this, adItems);
                    }

                } else {
                    // Reached after completed or cacheShown; if a cached ad was shown, cacheAds
                    // sets completed and retries stop.
                    cacheAds(OfferWallLoader.this, adItems);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only completed stops retries; cacheShown alone does not.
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
     * Static, so the anonymous callback passes OfferWallLoader.this; besides caching, it turns
     * cacheShown into completed.
     */
    public static void cacheAds(OfferWallLoader loader, List<AdItem> adItems) {
        AdCacheManager.getInstance().addAds(loader.adChannel, adItems);
        if (loader.cacheShown) {
            loader.completed = true;
        }
    }

    /**
     * Returns true whenever the cache was non-empty at entry, even if a cached ad was already
     * shown; an invalid or null entry causes another pass, which returns false once the cache
     * count reaches zero.
     */
    public final boolean showCachedAd() {
        if (AdCacheManager.getInstance().getCount(adChannel) > 0) {
            if (!cacheShown) {
                // 展示缓存的广告
                AdItem cachedAd = AdCacheManager.getInstance().pollAd(adChannel);
                if (cachedAd != null && cachedAd.isValid()) {
                    LogUtil.logLongWithTag("AdLib", "OfferWall display cache ad adChannel = " + cachedAd.getAdChannel());
                    notifyResult(true);
                    show(cachedAd);
                    cacheShown = true;

                    // 上报缓存广告的存放时长（秒）
                    long delay = System.currentTimeMillis() - cachedAd.cacheTime;
                    AdSdkUtils.reportRawTimeEvent(
                            adChannel, adParams, cachedAd.adId, cachedAd.getAdChannel(), 2, delay / 1000);

                } else {
                    LogUtil.logLongWithTag("AdLib", "OfferWall check has cache, but this video is invalid");
                    return showCachedAd();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only failure acts: the loading view is hidden, then the activity finishes; success or a
     * missing listener does nothing.
     */
    public final void notifyResult(boolean success) {
        if (listener != null) {
            RewardIntegralWallActivity.OfferWallListener listener =
                    (RewardIntegralWallActivity.OfferWallListener)this.listener;
            if (!success) {
                listener.activity.mViewLoading.setVisibility(View.GONE);
                listener.activity.finish();
            }
        }
    }
}
