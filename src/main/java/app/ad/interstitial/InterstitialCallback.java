/*
 * Single hook an interstitial page implements to learn of play success.
 */
package app.ad.interstitial;

// 由插屏广告页面实现的回调
public interface InterstitialCallback {
    void onPlaySuccess();
}
