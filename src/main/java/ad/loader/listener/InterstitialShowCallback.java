/*
 * Receives an interstitial's click, close, show failure and show success events.
 */
package ad.loader.listener;

/**
 * 插屏广告展示回调。
 */
public interface InterstitialShowCallback {
    void onClick();

    void onClose();

    void onShowFailed();

    void onShowSuccess();
}
