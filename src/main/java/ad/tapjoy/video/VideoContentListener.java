/*
 * VideoShower registers this listener with the placement manager under the ad's position code just
 * before showing, and it maps Tapjoy's content events onto the caller's RewardVideoShowCallback.
 * Request, content-ready and purchase events do nothing here, because loading is handled by
 * VideoRequestListener. Video errors and completion arrive separately, through the
 * VideoCompletionListener set on the placement.
 */
package ad.tapjoy.video;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

import ad.event.tracker.RewardVideoShowCallback;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyEventListener;

/**
 * Show-time listener for a rewarded video. Show, dismiss and click go to the callback.
 */
public class VideoContentListener implements TapjoyEventListener {

    /**
     * May be null. Each forwarding method checks it, so with no callback the events are only
     * logged.
     */
    private final RewardVideoShowCallback callback;

    public VideoContentListener(VideoShower shower, RewardVideoShowCallback callback) {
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
        LogUtil.logLongWithTag("AdLib", "Video tapjoy onContentShow");
        if(callback != null) {
            callback.onShowSuccess();
        }
    }

    /**
     * Dismiss maps to onClose whether or not the video completed.
     */
    @Override
    public void onContentDismiss(TJPlacement placement, String positionCode) {
        LogUtil.logLongWithTag("AdLib", "Video tapjoy onContentDismiss");
        if(callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest tjActionRequest, String productId, String positionCode) {

    }

    /**
     * Reward callbacks are not forwarded. Completion reaches the callback through
     * VideoCompletionListener.onComplete.
     */
    @Override
    public void onReward(TJPlacement placement, TJActionRequest tjActionRequest, String intentName, int quantity, String positionCode) {

    }

    @Override
    public void onClick(TJPlacement placement, String positionCode) {
        LogUtil.logLongWithTag("AdLib", "Video tapjoy onClick");
        // Unlike the offer wall show listener, clicks here reach the callback.
        if(callback != null) {
            callback.onClick();
        }
    }
}
