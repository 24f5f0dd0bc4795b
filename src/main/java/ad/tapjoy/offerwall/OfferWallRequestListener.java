/*
 * Load-time listener for one offer wall request. It turns Tapjoy's request and content events into
 * status reports and into the request's success or failure. It keeps the request, its start time
 * and the holder the request created, so timing is measured from the moment setListener began the
 * load. Show, purchase, reward and click events are ignored here, because the shower registers
 * OfferWallListener for those.
 */
package ad.tapjoy.offerwall;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

import ads.core.report.AdSdkUtils;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyEventListener;
import ad.tapjoy.TapjoyPlacementHolder;

public class OfferWallRequestListener implements TapjoyEventListener {
	private final OfferWallRequest request;
    private final long startTime;
    /**
     * The holder built by the request; in onContentReady its readiness, not the event's placement
     * argument, decides success.
     */
    private final TapjoyPlacementHolder pendingPlacement;

    public OfferWallRequestListener(OfferWallRequest request,
                                    long startTime, TapjoyPlacementHolder pendingPlacement) {
        this.request = request;
        this.startTime = startTime;
        this.pendingPlacement = pendingPlacement;
    }

	@Override
	public void onRequestSuccess(TJPlacement placement, String positionCode) {
		AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 2);
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError tjError, String positionCode) {
		LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onRequestFailure message = " + tjError.message);

		AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 3);
        long currentTime = System.currentTimeMillis();
        // Elapsed load time, truncated to whole seconds by the division below: a failure 2999 ms
        // after the start reports 2.
        long costTime = currentTime - startTime;
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 1, costTime / 1000);
		// The SDK's own error code and message go to the requester, unlike the fixed 1003 used
		// when content arrives unready.
		request.deliverFailure(tjError.code, tjError.message);
	}

	@Override
	public void onContentReady(TJPlacement placement, String positionCode) {
		LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onContentReady");

		AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 6);
        long currentTime = System.currentTimeMillis();
        long costTime = currentTime - startTime;
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 2, costTime / 1000);
        // A content-ready event is not taken alone; the holder is checked again, and a holder that
        // is not ready becomes a 1003 failure.
        if (pendingPlacement.isAdReady()) {
            request.notifyResult(pendingPlacement);
        } else {
            request.deliverFailure(1003, "no ad fill");
        }
	}

	@Override
	public void onContentShow(TJPlacement placement, String positionCode) {

	}

	@Override
	public void onContentDismiss(TJPlacement placement, String positionCode) {
		LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onContentDismiss");
	}

	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest tjActionRequest, String productId, String positionCode) {

	}

	@Override
	public void onReward(TJPlacement placement, TJActionRequest tjActionRequest, String intentName, int quantity, String positionCode) {

	}

	@Override
	public void onClick(TJPlacement placement, String positionCode) {

	}
}
