/*
 * Adapts Tapjoy's TJPlacementListener to TapjoyEventListener for one holder. Each SDK callback is
 * forwarded with the same arguments plus the holder's position code. The holder's listener is read
 * afresh on every callback, so replacing holder.listener redirects later events, and a null
 * listener silently drops them.
 */
package ad.tapjoy;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

public class TapjoyPlacementListener implements TJPlacementListener {

    /**
     * The holder is fixed at construction, but its listener and positionCode fields are read at
     * each callback, so later changes to them take effect.
     */
    public final TapjoyPlacementHolder holder;

    public TapjoyPlacementListener(TapjoyPlacementHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        if (holder.listener != null) {
            holder.listener.onContentDismiss(tjPlacement, holder.positionCode);
        }
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        if (holder.listener != null) {
            holder.listener.onContentReady(tjPlacement, holder.positionCode);
        }
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        if (holder.listener != null) {
            holder.listener.onContentShow(tjPlacement, holder.positionCode);
        }
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        if (holder.listener != null) {
            holder.listener.onPurchaseRequest(tjPlacement, tjActionRequest, productId, holder.positionCode);
        }
    }

    @Override
    public void onClick(TJPlacement tjPlacement) {
        if (holder.listener != null) {
            holder.listener.onClick(tjPlacement, holder.positionCode);
        }
    }

    /**
     * The SDK's TJError is passed through unchanged.
     */
    @Override
    public void onRequestFailure(TJPlacement placement, TJError error) {
        if (holder.listener != null) {
            holder.listener.onRequestFailure(placement, error, holder.positionCode);
        }
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        if (holder.listener != null) {
            holder.listener.onRequestSuccess(placement, holder.positionCode);
        }
    }

    /**
     * The SDK's reward request is forwarded as onReward, with intent name and quantity kept as
     * given.
     */
    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String intentName, int quantity) {
        if (holder.listener != null) {
            holder.listener.onReward(placement, request, intentName, quantity, holder.positionCode);
        }
    }

}
