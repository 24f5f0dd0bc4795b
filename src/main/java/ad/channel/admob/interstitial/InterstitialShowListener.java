/*
 * Adapts the Google Mobile Ads AdListener of a shown interstitial to InterstitialShowCallback,
 * calling the base method first and then the matching callback method.
 */
package ad.channel.admob.interstitial;

import com.google.android.gms.ads.AdListener;

import ad.loader.listener.InterstitialShowCallback;

/**
 * Forwards show-time click, open and close events to the callback.
 */
public class InterstitialShowListener extends AdListener {

    public final InterstitialShowCallback callback;

    /**
     * The shower argument is not kept.
     */
    public InterstitialShowListener(AdmobInterstitialShower shower, InterstitialShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (null != callback) {
            callback.onClick();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (null != callback) {
            callback.onClose();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Opening the ad counts as a successful show; a null callback drops every event.
        if (null != callback) {
            callback.onShowSuccess();
        }
    }
}
