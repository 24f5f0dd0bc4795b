/*
 * Show-time event listener for a Tapjoy offer wall. OfferWallShower registers it with the
 * placement manager before showing content. It turns Tapjoy's content-show and dismiss events into
 * onShowSuccess and onClose on the caller's OfferWallShowCallback. Clicks are only logged, and the
 * request, content-ready, purchase and reward events do nothing.
 */
package ad.tapjoy.offerwall;

import ad.event.notify.OfferWallShowCallback;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyEventListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

public class OfferWallListener implements TapjoyEventListener {

    /**
     * May be null. Each forwarding method checks it first, so with no callback the events are only
     * logged.
     */
    private final OfferWallShowCallback callback;

    /**
     * The shower argument is not kept; only the callback is stored.
     */
    public OfferWallListener(OfferWallShower shower, OfferWallShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess(TJPlacement placement, String positionCode) {

    }

    @Override
    public void onRequestFailure(TJPlacement placement, TJError tjError, String positionCode) {

    }

    @Override
    public void onContentReady(TJPlacement placement, String positionCode) {

    }

    @Override
    public void onContentShow(TJPlacement placement, String positionCode) {
        LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onContentShow");
        if (callback != null) {
            callback.onShowSuccess();
        }
    }

    @Override
    public void onContentDismiss(TJPlacement placement, String positionCode) {
        LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onContentDismiss");
        // On dismiss, the callback finishes the hosting activity. Without a callback the activity
        // stays open.
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest tjActionRequest, String productId, String positionCode) {

    }

    @Override
    public void onReward(TJPlacement placement, TJActionRequest tjActionRequest, String intentName, int quantity, String positionCode) {

    }

    /**
     * Clicks are logged only; unlike the video content listener, no click reaches the callback.
     */
    @Override
    public void onClick(TJPlacement placement, String positionCode) {
        LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onClick");
    }
}
