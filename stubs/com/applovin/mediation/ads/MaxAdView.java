// Stand-in for the AppLovin MAX SDK: a banner/MREC view, a plain frame labelled "Ad" that loads at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Draws a grey "Ad" label instead of fetching an ad, and loadAd always reports loaded on the main
 * thread and never onAdLoadFailed, unlike AppLovin, which requests an ad and can fail.
 */
public class MaxAdView extends FrameLayout implements MaxAd {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        TextView label = new TextView(activity);
        label.setText(format == MaxAdFormat.MREC ? "Ad (MREC)" : "Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    @Override public String getNetworkName() {
        return "stand-in";
    }

    @Override public String getAdUnitId() {
        return adUnitId;
    }
}
