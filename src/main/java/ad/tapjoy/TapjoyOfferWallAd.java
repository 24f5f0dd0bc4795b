/*
 * Ad item for a Tapjoy placement, flagged as an offer wall with channel "Tapjoy", holding its
 * placement holder in state.
 */
package ad.tapjoy;

import ads.sdk.lib.model.AdItem;

public class TapjoyOfferWallAd extends AdItem {
    public TapjoyPlacementHolder state;
    @Override
    public boolean isOfferWall() {
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public String getAdChannel() {
        return "Tapjoy";
    }
}
