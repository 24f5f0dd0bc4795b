/*
 * Groups a placement's name, position code and event listener with its TJPlacement, which stays
 * null until assigned from outside.
 */
package ad.tapjoy;

import com.tapjoy.TJPlacement;

public class TapjoyPlacementHolder {

    public String placementName;
    public String positionCode;
    public TapjoyEventListener listener;
    public TJPlacement placement;

    public TapjoyPlacementHolder(String placementName, String positionCode, TapjoyEventListener listener) {
        this.placementName = placementName;
        this.positionCode = positionCode;
        this.listener = listener;
    }

    /**
     * False while no placement is set; otherwise the SDK must report content both ready and
     * available.
     */
    public boolean isAdReady() {
        return placement != null && placement.isContentReady() && placement.isContentAvailable();
    }

}
