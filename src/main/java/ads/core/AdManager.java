/*
 * Entry point for the ad layer, reached through a lazily created shared instance. initChannels
 * stores the context in AdSdkUtils.appContext, which preloadAd and showAd read later, so it needs
 * to run first. It then asks every factory in the AdProviderRegistry map, including any added by
 * registerChannel, for an SDK initializer. preloadAd checks the position's config against the
 * cache and, by type code (1 video, 2 native, 3 interstitial, 4 banner, 5 offerwall), builds a
 * loader that fetches ads when the cache has none. showAd launches a full-screen activity for
 * types 1, 3 and 5 and keeps the listener that notifyResult later calls.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcommon.config.AdGlobalParams;
import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.intetstitial.InterstitialActivity;
import com.evtator.adcontent.offerwall.RewardIntegralWallActivity;
import com.evtator.adcontent.reward.RewardVideoActivity;
import com.safedk.android.utils.Logger;

import sdk.ad.core.cache.AdCacheManager;
import ads.ad.common.init.InitCallback;
import ads.ad.common.init.SdkInitializer;
import ads.config.AdConfigProvider;
import app.ad.preload.AdPreloader;
import app.ad.interstitial.InterstitialLoader;
import app.ad.offerwall.OfferWallLoader;
import ads.core.reward.impl.VideoLoader;
import ad.util.LogUtil;
import ads.sdk.lib.model.AdItem;
import ad.request.AdProviderFactory;
import ad.request.AdProviderRegistry;
import ads.widget.NativeAdLoader;
import ads.core.report.AdSdkUtils;
import ads.common.text.key.KeyBuilder;

import java.util.Iterator;
import java.util.Map;

public class AdManager implements InitCallback {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static AdManager instance;
    /**
     * Listener from the latest showAd call; each call replaces it, so only the most recently shown
     * ad's listener receives notifyResult.
     */
    public AdEventListener callback;
    /**
     * Built from a builder with no settings changed, so it holds the builder's defaults.
     */
    public AdGlobalParams globalParams;

    public AdManager() {
        AdGlobalParams.Builder builder = new AdGlobalParams.Builder();

        globalParams = new AdGlobalParams(builder);
    }

    public static AdManager getInstance() {
        if (null == instance) {
            instance = new AdManager();
        }

        return instance;
    }

    /**
     * A null factory or a null initializer is skipped. Every initializer gets the same callback,
     * which can be this instance because it implements InitCallback.
     */
    public void initChannels(Context context, InitCallback callback) {
        AdSdkUtils.appContext = context;

        // Only channels registered before this loop runs get initialized; later registerChannel
        // calls need another initChannels call.
        Map allProviders = AdProviderRegistry.getInstance().providers;
        for (Iterator iterator = allProviders.keySet().iterator(); iterator.hasNext(); ) {
            AdProviderFactory factory = (AdProviderFactory) allProviders.get(iterator.next());
            if (null != factory) {
                SdkInitializer initializer = factory.createSdkInitializer();
                if (null != initializer) {
                    initializer.initialize(context, callback);
                }
            }
        }
    }

    /* 初始化完成回调
     * @param name 初始化渠道名
     * @param isSuccess 是否成功
     */
    @Override
    public void onResult(String name, boolean isSuccess) {
        // Only logs the outcome; a failed channel is not retried or removed from the registry.
        LogUtil.logLongWithTag("AdLib", "Channel : " + name + " isSuccess: " + isSuccess);
    }

    /**
     * 回调
     * @param res
     */
    public void notifyResult(int res) {
        // Results arriving before any showAd call, or after a null listener was passed, are
        // dropped.
        if (null != callback) {
            callback.onResult(res);
        }
    }

    /**
     * 注册自定义广告渠道
     * @param channel adChannel 渠道名
     * @param factory 渠道对应的AdProviderFactory
     */
    public void registerChannel(String channel, AdProviderFactory factory) {
        // Registering the same channel name again replaces the earlier factory, because it is a
        // map put.
        AdProviderRegistry.getInstance().providers.put(channel, factory);
    }

    /**
     * 广告预加载
     * @param context 上下文
     * @param type    广告类型
     * @param position  广告投放位置
     */

    public void preloadAd(Context context, int type, String position) {
        // A null config or a full cache makes the whole call a no-op. For example, cache size 3
        // with 1 ad cached goes on to load; with 3 cached it does nothing.
        AdConfig config = AdConfigProvider.getConfig(position);
        if (null != config && config.getCacheSize() > AdCacheManager.getInstance().getCount(position)) {
            switch (type) {
                case 4: // banner
                    AdPreloader adPreloader = new AdPreloader(position);
                    KeyBuilder.log(KeyBuilder.newBuilder("Banner start preload ad position  = "), adPreloader.adChannel, "AdLib");
                    adPreloader.preloaded = true;
                    boolean preloadSucc = AdCacheManager.getInstance().getCount(adPreloader.adChannel) > 0;
                    if (preloadSucc && !adPreloader.preloaded && !adPreloader.firstLoaded) {
                        AdItem cachedItem = AdCacheManager.getInstance().pollAd(adPreloader.adChannel);
                        if (null != cachedItem) {
                            LogUtil.logLongWithTag("AdLib",
                                    KeyBuilder.newBuilder("Banner display cache ad adChannel = ").append(cachedItem.getAdChannel())
                                    .toString());
                            long timeConsume = System.currentTimeMillis() - cachedItem.createdAt;
                            AdSdkUtils.reportRawTimeEvent(adPreloader.adChannel, null, cachedItem.adId, cachedItem.getAdChannel(), 2, timeConsume / 1000L);
                            adPreloader.firstLoaded = true;
                        }
                    }
                    //start request
                    if (!preloadSucc) {
                        adPreloader.load();
                        AdSdkUtils.reportRawTimeEvent(adPreloader.adChannel, null, "", "", 1, 0L);
                    }
                    break;
                case 3: // interstitial
                    InterstitialLoader interstitialLoader = new InterstitialLoader(position, context);
                    KeyBuilder.log(KeyBuilder.newBuilder("Interstitial start preload ad position  = "), interstitialLoader.adChannel, "AdLib");

                    // The flag is set before showCachedAd, so that call runs with the flag already
                    // on. A false result means nothing came from the cache, and a request plus a
                    // kind-1 start event follow.
                    interstitialLoader.shown = true;
                    boolean shown = interstitialLoader.showCachedAd();
                    if (!shown) {
                        //start request
                        interstitialLoader.load();
                        AdSdkUtils.reportRawTimeEvent(interstitialLoader.adChannel, interstitialLoader.adParams, "", "", 1, 0L);
                    }
                    break;
                case 1: // video
                    VideoLoader videoLoader = new VideoLoader(AdSdkUtils.appContext, position);
                    KeyBuilder.log(KeyBuilder.newBuilder("Video start preload video ad, position  = "), videoLoader.adChannel, "AdLib");
                    // Same pattern as interstitial: set the flag, try the cache, and load and
                    // report a start event only when nothing came from it.
                    videoLoader.cacheShown = true;
                    boolean isVideoShown = videoLoader.showCachedAd();
                    if (!isVideoShown) {
                        videoLoader.load();
                        AdSdkUtils.reportRawTimeEvent(videoLoader.adChannel, videoLoader.adParams, "", "", 1, 0L);
                    }
                    break;

                case 2: // native
                    NativeAdLoader nativeAdLoader = new NativeAdLoader(position);
                    KeyBuilder.log(KeyBuilder.newBuilder("Native start preload ad, position  = "), nativeAdLoader.position, "AdLib");
                    // With preload on, NativeAdLoader.showCachedAd only reports whether the cache
                    // holds ads, without taking any. loadAd runs only when the cache is empty, and
                    // its results are all cached. No start event is reported for native.
                    nativeAdLoader.preload = true;
                    boolean nativeShowSucc = nativeAdLoader.showCachedAd();
                    if (!nativeShowSucc) {
                        nativeAdLoader.loadAd();
                    }
                    break;

                case 5: // offerwall
                    OfferWallLoader offerWallLoader = new OfferWallLoader(AdSdkUtils.appContext, position);
                    KeyBuilder.log(KeyBuilder.newBuilder("OfferWall start preload ad, position  = "), offerWallLoader.adChannel, "AdLib");

                    // Same cache-first pattern, using the offerwall loader's own flag, params and
                    // channel.
                    offerWallLoader.cacheShown = true;
                    boolean offerwallShown = offerWallLoader.showCachedAd();
                    if (!offerwallShown) {
                        offerWallLoader.load();
                        AdSdkUtils.reportRawTimeEvent(offerWallLoader.adChannel, offerWallLoader.adParams, "", "", 1, 0L);
                    }
                    break;
                // Any other type code preloads nothing.
                default:

            }

        }
    }

    /**
     * Only types 1, 3 and 5 open an activity. Native and banner ads are shown through their own
     * views instead, and any other code just stores the listener.
     */
    public void showAd(int type, String position, AdParams params, AdEventListener callback) {
        this.callback = callback;

        switch (type) {
            case 1: // video
                Bundle bundle = new Bundle();
                bundle.putString("code", position);
                // Only video sends event 10016 before launching, with the position under the key
                // "code".
                AdSdkUtils.dispatchEvent(10016, bundle);

                Intent videoIntent = new Intent();
                // NEW_TASK is needed because the activity is started from a stored context that
                // may not be an Activity. CLEAR_TOP reuses an existing instance already in the
                // task.
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videoIntent.setClass(AdSdkUtils.appContext, RewardVideoActivity.class);
                // The activity reads its position and params from these two extra keys, which the
                // interstitial and offerwall cases also use.
                videoIntent.putExtra("key_ad_position", position);
                videoIntent.putExtra("key_ad_params", params);
                startActivitySafe(AdSdkUtils.appContext, videoIntent);
                break;

            case 3: // interstitial
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(AdSdkUtils.appContext, InterstitialActivity.class);
                intent.putExtra("key_ad_params", params);
                intent.putExtra("key_ad_position", position);
                startActivitySafe(AdSdkUtils.appContext, intent);
                break;

            case 5: // offerwall
                Intent offerWallIntent = new Intent();
                offerWallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                offerWallIntent.setClass(AdSdkUtils.appContext, RewardIntegralWallActivity.class);
                offerWallIntent.putExtra("key_ad_params", params);
                offerWallIntent.putExtra("key_ad_position", position);
                startActivitySafe(AdSdkUtils.appContext, offerWallIntent);
                break;

            default:

        }

    }

    // 记录调用日志后启动Activity，intent为空时不启动
    public static void startActivitySafe(Context context, Intent intent) {
        // The log line is written even when the intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The context has to be non-null, or this call throws.
        context.startActivity(intent);
    }
}
