package adapter.facebook.interstitial;

import com.facebook.ads.Ad;

import ad.loader.listener.AdMarker;

/**
 * Relays show-time events to the marker.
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
            listener.onClick();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (listener != null) {
            listener.onShowSuccess();
        }
    }
}
