/*
 * Pairs one Facebook InterstitialAd with a single load config whose listener forwards each SDK
 * event to the swappable callback field. Loading and showing share the holder. InterstitialRequest
 * sets a load listener before loadAd, and InterstitialShower replaces it before show(), so later
 * events reach the show side. While callback is null, events are dropped.
 */
package adapter.facebook.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialHolder {

    public InterstitialAd interstitialAd;
    public InterstitialAd.InterstitialLoadAdConfig loadConfig;

    /**
     * Read on every SDK event, so assigning a new listener redirects all later events. It must be
     * set before loadAd if the load result is to be seen.
     */
    public NoOpInterstitialListener callback;

    public InterstitialHolder(Context context, String id) {
        interstitialAd = new InterstitialAd(context, id);
        // Forwards all SDK events to whichever callback is currently set
        loadConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (callback != null) {
                    callback.onInterstitialDisplayed(ad);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (callback != null) {
                    callback.onInterstitialDismissed(ad);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback != null) {
                    callback.onError(ad, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (callback != null) {
                    callback.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (callback != null) {
                    callback.onAdClicked(ad);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (callback != null) {
                    callback.onLoggingImpression(ad);
                }
            }
        }).build();
    }

    public boolean isAdReady() {
        // A loaded ad that the SDK has since invalidated counts as not ready.
        return !interstitialAd.isAdInvalidated() && interstitialAd.isAdLoaded();
    }
}
