package adapter.facebook.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.sdk.lib.model.AdItem;
import ad.loader.listener.AdLoadCallback;
import ad.loader.listener.AdMarker;
import adapter.facebook.FacebookAd;

public class InterstitialShower implements AdLoadCallback {

    @Override
    public void show(Context context, @NonNull AdItem item, AdMarker marker) {
        FacebookAd ad = (FacebookAd) item;
        InterstitialHolder interstitialHolder = ad.interstitial;
        if (interstitialHolder != null && interstitialHolder.isAdReady()) {
            // Swapped in before show() so display, click and dismiss events reach the marker
            // instead of the load listener.
            interstitialHolder.callback = new InterstitialCallback(this, marker);
            interstitialHolder.interstitialAd.show();
        } else {
            if (marker != null) {
                marker.onShow();
            }
        }
    }
}
