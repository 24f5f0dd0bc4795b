/*
 * Hooks an offer wall page implements: play success and an after-click notice.
 */
package app.ad.offerwall;

// 由积分墙页面实现的回调
public interface OfferWallCallback {
    void onPlaySuccess();

    void onAfterClicked();
}
