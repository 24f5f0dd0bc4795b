/*
 * Binds a Facebook NativeAd to an inflated layout. The configured child views are looked up once
 * per root view and kept in a weak-keyed map. Text fields are then filled, the media, icon and
 * call-to-action views are registered for interaction, the AdOptionsView is inserted and two views
 * are tagged. createView inflates config.layoutId, and bindView may be called again on the same
 * view.
 */
package ads.facebook.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import ad.view.adapter.ViewAdapter;
import ads.sdk.lib.model.AdItem;
import adapter.facebook.FacebookAd;
import ads.core.report.AdSdkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public class FbNativeViewBinder implements ViewAdapter {

    public final NativeViewConfig config;
    /**
     * Weak keys let an entry go once its root view is no longer referenced elsewhere.
     */
    public final @NonNull
    WeakHashMap<View, NativeViewHolder> viewHolders;

    public FbNativeViewBinder(NativeViewConfig config) {
        this.config = config;
        this.viewHolders = new WeakHashMap<>();
    }

    @Override
    public void bindView(View view, AdItem ad) {
        // Throws ClassCastException for items that are not FacebookAd.
        FacebookAd facebookAd = (FacebookAd)ad;
        NativeViewHolder holder = viewHolders.get(view);
        if (holder == null) {
            NativeViewConfig viewConfig = config;
            // With a null view or config the holder stays empty, all fields null, and it is still
            // cached.
            if (view != null && viewConfig != null) {
                holder = new NativeViewHolder();
                holder.rootView = view;
                // findViewById returns null for ids missing from the layout, and each id must name
                // a view of the field's type or the assignment throws ClassCastException.
                holder.headlineView = view.findViewById(viewConfig.headlineId);
                holder.bodyView = view.findViewById(viewConfig.bodyId);
                holder.callToActionView = view.findViewById(viewConfig.callToActionId);
                holder.adChoicesContainer = view.findViewById(viewConfig.adChoicesId);
                holder.mediaView = view.findViewById(viewConfig.mediaViewId);
                holder.iconView = view.findViewById(viewConfig.iconId);
                holder.advertiserNameView = view.findViewById(viewConfig.advertiserNameId);
            } else {
                holder = new NativeViewHolder();
            }
            viewHolders.put(view, holder);
        }

        NativeAd nativeAd = facebookAd.nativeAd;
        // Drops this ad's earlier view registration so it can be registered again without stacking
        // registrations.
        nativeAd.unregisterView();

        AdSdkUtils.setTextIfNotEmpty(holder.headlineView, nativeAd.getAdHeadline());
        AdSdkUtils.setTextIfNotEmpty(holder.bodyView, nativeAd.getAdBodyText());
        AdSdkUtils.setTextIfNotEmpty(holder.callToActionView, nativeAd.getAdCallToAction());
        AdSdkUtils.setTextIfNotEmpty(holder.advertiserNameView, nativeAd.getAdvertiserName());

        List<View> clickableviews = new ArrayList<>();
        clickableviews.add(holder.mediaView);
        clickableviews.add(holder.callToActionView);
        clickableviews.add(holder.iconView);
        // Views the layout lacks are left out of the list.
        clickableviews.removeAll(Collections.singleton(null));
        // Root, media and icon views go to the SDK, and only the non-null views in the list
        // respond to clicks.
        nativeAd.registerViewForInteraction(holder.rootView, holder.mediaView, holder.iconView,
                clickableviews);

        LinearLayout adChoicesContainer = holder.adChoicesContainer;
        if (adChoicesContainer != null) {
            // Cleared first so repeated binds don't add a second AdOptionsView.
            adChoicesContainer.removeAllViews();
            NativeAdLayout layout = (holder.rootView instanceof NativeAdLayout) ?
                    (NativeAdLayout) holder.rootView : null;
            // Index 0 puts the options view before any other child of the container.
            adChoicesContainer.addView(
                    new AdOptionsView(adChoicesContainer.getContext(), nativeAd, layout),
                    0);
        }

        if (holder.headlineView != null) {
            // Tagging marks the headline and call-to-action views for the SDK; views missing from
            // the layout are skipped.
            NativeAdBase.NativeComponentTag.tagView(holder.headlineView,
                    NativeAdBase.NativeComponentTag.AD_TITLE);
        }

        if (holder.callToActionView != null) {
            NativeAdBase.NativeComponentTag.tagView(holder.callToActionView,
                    NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }
    }

    @Override
    public View createView(Context context, ViewGroup group) {
        // attachToRoot is false: the caller adds the view, and the group supplies only the layout
        // params.
        return LayoutInflater.from(context).inflate(config.layoutId, group, false);
    }

    @Override
    public String getAdType() {
        // Same "FB" tag the reporting calls use.
        return "FB";
    }
}
