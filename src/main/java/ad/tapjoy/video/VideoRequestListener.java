/*
 * Load-time listener for one rewarded video request, registered by VideoRequest under the
 * request's own key. It turns Tapjoy's request success, failure and content-ready events into
 * status and timing reports. It then ends the request with notifyResult or deliverFailure. Timing
 * starts from the moment setListener began the load, and show-time events are left to
 * VideoContentListener.
 */
package ad.tapjoy.video;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

import ads.core.report.AdSdkUtils;
import ad.util.LogUtil;
import ad.tapjoy.TapjoyEventListener;
import ad.tapjoy.TapjoyPlacementHolder;

public class VideoRequestListener implements TapjoyEventListener {

	private final VideoRequest request;
    private final long startTime;
    /**
     * Holder made by the request; onContentReady checks its readiness rather than the placement
     * passed in.
     */
    private final TapjoyPlacementHolder pendingPlacement;

	public VideoRequestListener(VideoRequest request,
                                long startTime, TapjoyPlacementHolder pendingPlacement) {
		this.request = request;
		this.startTime = startTime;
        this.pendingPlacement = pendingPlacement;
	}

	@Override
	public void onRequestSuccess(TJPlacement placement, String positionCode) {
        // Only a status report; the request is not finished until content is ready or the request
        // fails.
        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 2);
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError tjError, String positionCode) {
		LogUtil.logLongWithTag("AdLib", "Video tapjoy onRequestFailure message = " + tjError.message);

        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 3);
        long currentTime = System.currentTimeMillis();
        long costTime = currentTime - startTime;
        // Elapsed milliseconds are divided by 1000 and truncated, so a load of 1500 ms reports 1
        // second.
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 1, costTime / 1000);
		request.deliverFailure(tjError.code, tjError.message);
	}

	@Override
	public void onContentReady(TJPlacement placement, String positionCode) {
		LogUtil.logLongWithTag("AdLib", "Video tapjoy onContentReady");

        AdSdkUtils.reportStatusEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 6);
        long currentTime = System.currentTimeMillis();
        long costTime = currentTime - startTime;
        AdSdkUtils.reportSecondsEvent(request.adUnitId, request.params, request.channel.getDspPositionCode(), "Tapjoy", 2, costTime / 1000);
        // A ready event whose holder is still not ready ends the request as a 1003 "no ad fill"
        // failure instead of a success.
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
		LogUtil.logLongWithTag("AdLib", "Video tapjoy onContentDismiss");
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
