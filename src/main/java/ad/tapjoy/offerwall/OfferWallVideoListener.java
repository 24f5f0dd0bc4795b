/*
 * Video listener attached to an offer wall placement just before showContent. It only logs video
 * start, error and completion, and reports nothing to the show callback.
 */
package ad.tapjoy.offerwall;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

import ad.util.LogUtil;

public class OfferWallVideoListener implements TJPlacementVideoListener {

    public OfferWallVideoListener(OfferWallShower shower) {
    }

    @Override
    public void onVideoStart(TJPlacement placement) {
        LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onVideoStart");
    }

    @Override
    public void onVideoError(TJPlacement placement, String message) {
        LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onVideoError");
    }

    @Override
    public void onVideoComplete(TJPlacement placement) {
        LogUtil.logLongWithTag("AdLib", "OfferWall tapjoy onVideoComplete");
    }
}
