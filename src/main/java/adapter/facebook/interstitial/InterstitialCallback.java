package adapter.facebook.interstitial;

import com.facebook.ads.Ad;

import app.ad.interstitial.InterstitialEvents;
import ad.loader.listener.AdMarker;

/**
 * Relays show-time events to the marker. The marker must implement InterstitialEvents, or the
 * casts throw ClassCastException.
 */
public class InterstitialCallback extends NoOpInterstitialListener {

    public final AdMarker listener;

    public InterstitialCallback(InterstitialShower shower, AdMarker listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A null marker drops the event.
        if (listener != null) {
            ((InterstitialEvents) listener).onClick();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (listener != null) {
            ((InterstitialEvents) listener).onDismiss();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (listener != null) {
            ((InterstitialEvents) listener).onDisplay();
        }
    }
}
