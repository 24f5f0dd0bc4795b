package ad.tapjoy.video;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

import ad.event.tracker.RewardVideoShowCallback;
import ad.util.LogUtil;

/**
 * Forwards video errors and completion to the callback. A video start is only logged.
 */
public class VideoCompletionListener implements TJPlacementVideoListener {

    private final RewardVideoShowCallback callback;

    /**
     * The shower argument is not kept.
     */
    public VideoCompletionListener(VideoShower shower, RewardVideoShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVideoStart(TJPlacement placement) {
        LogUtil.logLongWithTag("AdLib", "Video tapjoy onVideoStart");
    }

    @Override
    public void onVideoError(TJPlacement placement, String message) {
        LogUtil.logLongWithTag("AdLib", "Video tapjoy onVideoError");
        // Tapjoy's error message is dropped, and the callback always receives code 0.
        if(callback != null) {
            callback.onShowFailed(0);
        }
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        LogUtil.logLongWithTag("AdLib", "Video tapjoy onVideoComplete");
        if(callback != null) {
            callback.onPlaySuccess();
        }
    }
}
