/*
 * Mirrors Tapjoy's placement callbacks, adding the placement's position code to each one so a
 * single listener can tell placements apart. TapjoyPlacementListener supplies the code from its
 * holder, and TapjoyPlacementManager's relay uses it to look up the listener to forward to.
 */
package ad.tapjoy;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

public interface TapjoyEventListener {

    void onRequestSuccess(TJPlacement placement, String positionCode);

    void onRequestFailure(TJPlacement placement, TJError error, String positionCode);

    void onContentReady(TJPlacement placement, String positionCode);

    void onContentShow(TJPlacement placement, String positionCode);

    void onContentDismiss(TJPlacement placement, String positionCode);

    void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId, String positionCode);

    void onReward(TJPlacement placement, TJActionRequest request, String intentName, int quantity, String positionCode);

    void onClick(TJPlacement placement, String positionCode);

}
