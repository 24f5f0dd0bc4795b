/*
 * Shows a loaded interstitial held by an AdmobInstance, replacing the ad's load listener with an
 * InterstitialShowListener that passes show events to the caller's callback.
 */
package ad.channel.admob.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import ad.channel.admob.AdmobInstance;
import ad.loader.listener.InterstitialAdShower;
import ad.loader.listener.InterstitialShowCallback;
import ads.sdk.lib.model.AdItem;

public class AdmobInterstitialShower implements InterstitialAdShower {

    @Override
    public void show(Context context, @NonNull AdItem adInfo, InterstitialShowCallback callback) {
        // The item must be an AdmobInstance; any other AdItem subtype throws ClassCastException
        // here.
        InterstitialAd interstitialAd = ((AdmobInstance) adInfo).interstitialAd;
        // Showing needs a loaded ad; otherwise the callback's onShowFailed is sent.
        if (null != interstitialAd && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new InterstitialShowListener(this, callback));
            // The show listener is set before the show call, so every event raised by the show
            // reaches it.
            SpecialsBridge.interstitialAdShow(interstitialAd);
        } else {
            if (null != callback) {
                callback.onShowFailed();
            }
        }
    }
}
