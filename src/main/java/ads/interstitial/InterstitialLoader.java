/*
 * Holds an interstitial ad together with the retry state and callback that MaxInterstitialListener
 * reads and changes. Each loadInterstitial call starts a load and doubles retryDelay, so a failure
 * waits the doubled value: starting from 2, the first call leaves 4 and the next leaves 8.
 */
package ads.interstitial;

import android.os.Handler;

import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.launcher.AdLauncher;

/**
 * =====================================================
 *插屏广告加载工具
 * =====================================================
 */
public class InterstitialLoader {

    public MaxInterstitialAd interstitialAd;
    //重试次数
    public int retryCount;
    //重试间隔
    public int retryDelay = 2;
    //最大重试次数
    public int maxRetries;
    public InterstitialCallback callback;

    public Handler handler;

    public InterstitialLoader() {
        // The no-argument Handler binds to the looper of the constructing thread, so the loader
        // must be built on a thread that has one.
        this.handler = new Handler();
        this.maxRetries = AdLauncher.getInstance().getGlobalParams().getMaxRequestRetryCount();
    }

    /**
     * 广告展示
     */
    public void showAd() {
        // When the ad is missing or not ready, nothing is shown and no callback fires.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void loadInterstitial() {
        // With no ad set, no load starts and retryDelay is left unchanged.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
            retryDelay = retryDelay * 2;
        }
    }


    public void notifyResult(boolean isSuccess) {
        if (callback != null) {
            callback.onReqResult(isSuccess);
        }
    }

}
