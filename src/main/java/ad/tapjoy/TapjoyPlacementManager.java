/*
 * Keeps one TapjoyEventListener per position code, plus a relay listener that forwards each event
 * to whichever listener is registered under that event's code. Events for a code with no entry are
 * dropped. A request failure or a content dismiss removes the entry after forwarding, so a later
 * request must register again through putListener. The manager itself is reached through a lazily
 * created static instance.
 */
package ad.tapjoy;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

import java.util.concurrent.ConcurrentHashMap;

public class TapjoyPlacementManager {

    /**
     * Set on the first getInstance call and returned on every later one.
     */
    public static TapjoyPlacementManager instance;

    public static TapjoyPlacementManager getInstance() {
        if (instance == null) {
            instance = new TapjoyPlacementManager();
        }
        return instance;
    }

    /**
     * Keyed by position code; ConcurrentHashMap rejects null keys and values, so putListener or a
     * lookup with a null code throws NullPointerException.
     */
    public ConcurrentHashMap<String, TapjoyEventListener> listeners = new ConcurrentHashMap<>();

    /**
     * The first argument is the position code the relay looks up; any listener already under that
     * code is replaced.
     */
    public void putListener(String placement, TapjoyEventListener listener){
        listeners.remove(placement);
        listeners.put(placement, listener);
    }

    public TapjoyEventListener relay = new TapjoyEventListener() {

        @Override
        public void onRequestSuccess(TJPlacement placement, String positionCode) {
            // Forwards only when a listener is registered under the code; otherwise the event is
            // ignored.
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onRequestSuccess(placement, positionCode);
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onRequestFailure(placement, error, positionCode);
            }
            // Removal comes after forwarding, so the listener still receives the failure; later
            // events for this code are dropped until a new listener is put.
            listeners.remove(positionCode);
        }

        @Override
        public void onContentReady(TJPlacement placement, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onContentReady(placement, positionCode);
            }
        }

        @Override
        public void onContentShow(TJPlacement placement, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onContentShow(placement, positionCode);
            }
        }

        @Override
        public void onContentDismiss(TJPlacement placement, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onContentDismiss(placement, positionCode);
            }
            // Like a failure, a dismiss ends the registration after forwarding; success, ready,
            // show, purchase, reward and click events leave the entry in place.
            listeners.remove(positionCode);
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onPurchaseRequest(placement, request, productId, positionCode);
            }
        }

        @Override
        public void onReward(TJPlacement placement, TJActionRequest request, String intentName, int quantity, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onReward(placement, request, intentName, quantity, positionCode);
            }
        }

        @Override
        public void onClick(TJPlacement placement, String positionCode) {
            if (getListener(TapjoyPlacementManager.this, positionCode) != null) {
                getListener(TapjoyPlacementManager.this, positionCode).onClick(placement, positionCode);
            }
        }
    };

    /**
     * Returns null when no listener is registered under the code.
     */
    public static TapjoyEventListener getListener(TapjoyPlacementManager manager, String positionCode) {
        return manager.listeners.get(positionCode);
    }
}
