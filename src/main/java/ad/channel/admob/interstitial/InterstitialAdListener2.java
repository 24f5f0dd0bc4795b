package ad.channel.admob.interstitial;

import com.google.android.gms.ads.AdListener;

import ad.loader.listener.AdMarker;
import app.ad.core.show.interstitial.InterstitialPresenter.InterstitialEvents;

/**
 * Forwards show-time click, open and close events; callback must be an InterstitialEvents or the
 * cast throws ClassCastException.
 */
public class InterstitialAdListener2 extends AdListener {

    public final AdMarker callback;

    /**
     * The shower argument is not kept.
     */
    public InterstitialAdListener2(AdmobInterstitialShower adLoadCallback, AdMarker callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (null != callback) {
            ((InterstitialEvents) callback).onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (null != callback) {
            ((InterstitialEvents) callback).onClosed();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (null != callback) {
            ((InterstitialEvents) callback).onOpened();
        }
    }
}
