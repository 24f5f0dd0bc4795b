// Stand-in for the AppLovin MAX SDK: an interstitial that loads at once; showing it reports displayed, then,
// once its 30 s video has played and the user has closed it, hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Ignores the activity and fetches nothing, and after showAd onAdHidden fires on a fixed 31-second
 * timer, unlike AppLovin, which reports hidden when the user closes the ad.
 */
public class MaxInterstitialAd implements MaxAd {
    private static final long SHOWN_MILLIS = 31_000;
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void showAd() {
        boolean wasReady = ready;
        ready = false;
        main.post(() -> {
            if (listener == null) return;
            if (!wasReady) {
                listener.onAdDisplayFailed(this, -1);
                return;
            }
            listener.onAdDisplayed(this);
            main.postDelayed(() -> {
                if (listener != null) listener.onAdHidden(this);
            }, SHOWN_MILLIS);
        });
    }

    @Override public String getNetworkName() {
        return "stand-in";
    }

    @Override public String getAdUnitId() {
        return adUnitId;
    }
}
