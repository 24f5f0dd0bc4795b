/*
 * Shows a MAX MREC ad view centred at 300 by 250 dp inside this FrameLayout once the ad loads. A
 * default layout fills the view until then. onAdLoaded calls layoutAd, which replaces all children
 * with adView and detaches it from any previous parent first. adView is assigned from outside and
 * is not created or destroyed here. Detaching the view only sets the destroyed flag, which stops
 * later layouts.
 */
package ads.mrec;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.evtator.max.R;

import ad.util.LogUtil;

/**
 * =====================================================
 *中等矩形广告展示样式
 * =====================================================
 */
public class MrecAdView extends FrameLayout implements MaxAdViewAdListener {

    /**
     * Set by the caller; layoutAd does nothing with it while it is null.
     */
    public MaxAdView adView;

    public boolean destroyed;

    public MrecAdView(@NonNull Context context) {
        super(context, null, 0);
        // attachToRoot true adds the default layout as a child at once; it stays until layoutAd
        // clears the children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_default_mrec, this, true);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdLoaded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
        try {
            // Exceptions thrown while laying out are printed and swallowed, so the load event
            // never fails.
            layoutAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing after detach.
     */
    public final void layoutAd() {
        if (destroyed) {
            return;
        }
        // Clears the default layout even when adView is null, so the container is left empty in
        // that case.
        removeAllViews();
        // The MREC size in dp, converted to pixels for this screen's density.
        int widthPx = AppLovinSdkUtils.dpToPx(getContext(), 300);
        int heightPx = AppLovinSdkUtils.dpToPx(getContext(), 250);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.gravity = Gravity.CENTER;
        if (adView != null) {
            // A child with a parent cannot be added elsewhere, so the ad view is removed from its
            // current parent first.
            if (adView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(adView);
                }
            }
            adView.setLayoutParams(params);
            removeAllViews();
            addView(adView);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        // A failure is only logged; the default layout stays in place.
        LogUtil.logLongWithTag("AdLib", "MREC onAdLoadFailed code = " + errorCode + " id = " + adUnitId);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdDisplayed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdHidden name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdClicked name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdExpanded name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdCollapsed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        LogUtil.logLongWithTag("AdLib", "MREC onAdDisplayFailed name = " + maxAd.getNetworkName() + " id = " + maxAd.getAdUnitId() + " code = " + errorCode);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the flag is set; the ad view itself is not destroyed here.
        destroyed = true;
    }
}
