/*
 * Adapts Facebook Audience Network interstitial events to InterstitialShowCallback: a click
 * becomes onClick, dismissal onClose and display onShowSuccess, while the other listener methods
 * are inherited from NoOpInterstitialListener.
 */
package adapter.facebook.interstitial;

import com.facebook.ads.Ad;

import ad.loader.listener.InterstitialShowCallback;

/**
 * Relays show-time events to the callback.
 */
public class InterstitialShowListener extends NoOpInterstitialListener {

    public final InterstitialShowCallback listener;

    /**
     * The shower argument is not stored.
     */
    public InterstitialShowListener(InterstitialShower shower, InterstitialShowCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A null callback drops the event.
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
        // Display, not load, reports a successful show.
        if (listener != null) {
            listener.onShowSuccess();
        }
    }
}
