/*
 * Receives an offer wall's show-success and close events from its shower.
 */
package ad.event.notify;

/**
 * 积分墙展示回调。
 */
public interface OfferWallShowCallback {
    void onShowSuccess();

    void onClose();
}
