package ad.channel.admob.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import ad.channel.admob.AdmobInstance;
import ad.loader.listener.AdLoadCallback;
import ad.loader.listener.AdMarker;
import ads.sdk.lib.model.AdItem;

public class AdmobInterstitialShower implements AdLoadCallback {

    @Override
    public void show(Context context, @NonNull AdItem adInfo, AdMarker callback) {
        InterstitialAd interstitialAd = ((AdmobInstance) adInfo).interstitialAd;
        // Showing needs a loaded ad; otherwise the marker's onShow is sent.
        if (null != interstitialAd && interstitialAd.isLoaded()) {
            // The listener is set before showing so the open event reaches the callback.
            interstitialAd.setAdListener(new InterstitialShowListener(this, callback));
            SpecialsBridge.interstitialAdShow(interstitialAd);
        } else {
            if (null != callback) {
                callback.onShow();
            }
        }
    }
}
