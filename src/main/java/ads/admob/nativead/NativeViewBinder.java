/*
 * Binds an AdmobInstance's native ad onto a layout described by NativeViewIds. createView inflates
 * the layout without attaching it to the parent. bindView finds each asset view into a
 * NativeViewHolder, fills text, media, icon and call to action, and registers each view with the
 * UnifiedNativeAdView. setNativeAd runs last, after all views are registered. If the root view is
 * not a UnifiedNativeAdView, or the instance has no native ad, nothing is bound and the view is
 * returned untouched.
 */
package ads.admob.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ad.channel.admob.AdmobInstance;
import ad.view.adapter.ViewAdapter;
import ads.sdk.lib.model.AdItem;
import ads.core.report.AdSdkUtils;

import java.util.Map;

public class NativeViewBinder implements ViewAdapter {
    public final NativeViewIds viewIds;

    public NativeViewBinder(NativeViewIds viewIds) {
        this.viewIds = viewIds;
    }

    @Override
    public String getAdType() {
        return "Admob";
    }

    @NonNull
    @Override
    public View createView(@NonNull Context context, @Nullable ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewIds.layoutId, parent, false);
    }

    @Override
    public void bindView(@NonNull View view, @NonNull AdItem ad) {
        // The cast sits outside the try, so an item that is not an AdmobInstance throws out of
        // bindView.
        AdmobInstance instance = (AdmobInstance) ad;
        NativeViewHolder viewHolder = new NativeViewHolder();
        viewHolder.rootView = view;
        // findViewById is generic, and assigning its result to a typed holder field throws
        // ClassCastException when the layout uses another view class for an id.
        try {

            viewHolder.headlineView = view.findViewById(viewIds.headlineId);
            viewHolder.bodyView = view.findViewById(viewIds.bodyId);
            viewHolder.callToActionView = view.findViewById(viewIds.callToActionId);
            viewHolder.iconView = view.findViewById(viewIds.iconId);
            viewHolder.imageView = view.findViewById(viewIds.imageId);
            viewHolder.mediaView = view.findViewById(viewIds.mediaViewId);
            viewHolder.adChoicesView = view.findViewById(viewIds.adChoicesId);
            // Extras
            Map<String, Integer> extras = viewIds.extraViewIds;
            // Extras are optional. A missing key leaves that holder field null instead of looking
            // up an id.
            Integer starRatingId = extras.get("key_star_rating");
            viewHolder.starRatingView =
                    starRatingId != null ? view.findViewById(starRatingId) : null;

            Integer advertiserId = extras.get("key_advertiser");
            viewHolder.advertiserView = advertiserId != null ? view.findViewById(advertiserId) : null;

            Integer storeId = extras.get("key_store");
            viewHolder.storeView = storeId != null ? view.findViewById(storeId) : null;

            Integer priceId = extras.get("key_price");
            viewHolder.priceView = priceId != null ? view.findViewById(priceId) : null;

            Integer adChoicesContainerId = extras.get("ad_choices_container");
            viewHolder.adChoicesContainer =
                    adChoicesContainerId != null ? view.findViewById(adChoicesContainerId) : null;


        } catch (ClassCastException exception) {
            // One mismatched view discards every lookup. EMPTY has all fields null, so the steps
            // below register and fill nothing.
            viewHolder = NativeViewHolder.EMPTY;
        }


        UnifiedNativeAdView nativeAdView = null;
        // If the view is a NativeAdView, then register it with the native ad.
        if (view instanceof UnifiedNativeAdView) {
            nativeAdView = (UnifiedNativeAdView) view;

        }
        UnifiedNativeAd nativeAd = instance.nativeAd;
        // Binding needs both a UnifiedNativeAdView root and a loaded ad. An item carrying only a
        // rewarded ad skips this block.
        if (nativeAdView != null && nativeAd != null) {
            AdSdkUtils.setTextIfNotEmpty(viewHolder.headlineView, nativeAd.getHeadline());
            // The headline and body views are registered even when null, which is the case after
            // the EMPTY fallback.
            nativeAdView.setHeadlineView(viewHolder.headlineView);
            AdSdkUtils.setTextIfNotEmpty(viewHolder.bodyView, nativeAd.getBody());
            nativeAdView.setBodyView(viewHolder.bodyView);
            // The media view is only registered and given content when the layout has one.
            if (viewHolder.mediaView != null) {
                nativeAdView.setMediaView(viewHolder.mediaView);
                viewHolder.mediaView.setMediaContent(nativeAd.getMediaContent());
            }
            nativeAdView.setCallToActionView(viewHolder.callToActionView);
            // A null call to action hides the view but keeps its space; otherwise the view must be
            // a Button or the cast throws. A layout without the view skips both.
            if (nativeAdView.getCallToActionView() == null) {
                // do nothing
            } else if(nativeAd.getCallToAction() == null){
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            }else{
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button)nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            nativeAdView.setIconView(viewHolder.iconView);
            // The icon drawable is set only when both the view and the ad's icon exist. The view
            // is registered either way.
            if (viewHolder.iconView != null && nativeAd.getIcon() != null) {
                viewHolder.iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            // The image view is registered, but no image is set on it here.
            nativeAdView.setImageView(viewHolder.imageView);

            // The advertiser view is registered only when the ad has advertiser text. Otherwise it
            // stays unregistered.
            if(nativeAd.getAdvertiser()!=null) {
                AdSdkUtils.setTextIfNotEmpty(viewHolder.advertiserView, nativeAd.getAdvertiser());
                nativeAdView.setAdvertiserView(viewHolder.advertiserView);
            }

            if (viewHolder.adChoicesView != null) {
                nativeAdView.setAdChoicesView(viewHolder.adChoicesView);
            }

            // Called after every asset view is set, so the native ad is attached to the fully
            // registered view.
            nativeAdView.setNativeAd(nativeAd);

            if(nativeAd.getMediaContent() != null) {
                VideoController videoController = nativeAd.getMediaContent().getVideoController();

                // Lifecycle callbacks are attached only when the media content has video.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
                }
            }
        }

    }
}
