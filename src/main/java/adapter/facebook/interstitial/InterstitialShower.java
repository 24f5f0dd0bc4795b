/*
 * Shows a previously loaded Facebook interstitial. It reports failure at once when the item has no
 * holder or the holder's ad is not ready.
 */
package adapter.facebook.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.sdk.lib.model.AdItem;
import ad.loader.listener.InterstitialAdShower;
import ad.loader.listener.InterstitialShowCallback;
import adapter.facebook.FacebookAd;

public class InterstitialShower implements InterstitialAdShower {

    @Override
    public void show(Context context, @NonNull AdItem item, InterstitialShowCallback callback) {
        // Throws ClassCastException for any item that is not a FacebookAd.
        FacebookAd ad = (FacebookAd) item;
        InterstitialHolder interstitialHolder = ad.interstitial;
        if (interstitialHolder != null && interstitialHolder.isAdReady()) {
            // Swapped in before show() so display, click and dismiss events reach the callback
            // instead of the load listener.
            interstitialHolder.callback = new InterstitialShowListener(this, callback);
            interstitialHolder.interstitialAd.show();
        } else {
            // With a null callback, a failed show is silent.
            if (callback != null) {
                callback.onShowFailed();
            }
        }
    }
}
