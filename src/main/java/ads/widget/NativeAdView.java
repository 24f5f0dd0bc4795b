/*
 * Gives a native ad a frame that can be put in any container: it shows an inflated default layout
 * until an AdItem is rendered over it. Two view binders are registered, each with its own layout
 * and view ids, and renderAd picks the one whose getAdType equals the item's channel. bindAd
 * reports success or failure to the AdSlot listener first. It then renders at once when the window
 * is focused and visible, defers the render with post while the view is still attached, or returns
 * the item to the cache once detached. Detaching releases the current ad and empties the binder
 * list, so later renders find no binder.
 */
package ads.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.R;

import ads.admob.nativead.NativeViewBinder;
import ads.admob.nativead.NativeViewIds;
import sdk.ad.core.cache.AdCacheManager;
import ads.sdk.lib.model.AdItem;
import ad.view.adapter.AdapterHolder;
import ad.view.adapter.ViewAdapter;
import ads.facebook.nativead.FbNativeViewBinder;
import ads.facebook.nativead.NativeViewConfig;

import java.util.List;

/**
 *
 * 可添加到任意容器内的原生广告View
 */
public abstract class NativeAdView extends FrameLayout {

    public String position;
    public AdParams adParams;
    public AdSlot listener;
    public AdItem currentAd;
    public boolean shown;
    public AdapterHolder adapters;
    public boolean detached;


    public NativeAdView(@NonNull Context context) {
        super(context, null, 0);
        // Inflated straight into this frame as the default content; renderAd replaces it with
        // removeAllViews.
        LayoutInflater.from(getContext()).inflate(R.layout.native_ad_list_item, this, true);
        adapters = new AdapterHolder();

        // Each id names the view in the given layout that the binder fills with the matching ad
        // asset.
        NativeViewConfig.Builder builder = new NativeViewConfig.Builder(R.layout.fb_native_ad_list_item);
        builder.mediaViewId = R.id.fb_media;
        builder.advertiserNameId = R.id.fb_title;
        builder.adChoicesId = R.id.fb_adChoices;
        builder.callToActionId = R.id.ad_action_btn;
        builder.iconId = R.id.fb_icon;
        NativeViewConfig config = new NativeViewConfig(builder);
        FbNativeViewBinder fbBinder = new FbNativeViewBinder(config);

        //渲染广告按照layout中view的id字段来设置对应view内广告素材的绑定
        NativeViewIds.Builder admobBuilder = new NativeViewIds.Builder(R.layout.admob_native_ad_list_item);
        admobBuilder.mediaViewId = R.id.ad_media;
        admobBuilder.headlineId = R.id.ad_title;
        admobBuilder.bodyId = R.id.ad_desc;
        admobBuilder.callToActionId = R.id.ad_action_btn;
        admobBuilder.adChoicesId = R.id.adchoices_view;
        NativeViewIds viewIds = new NativeViewIds(admobBuilder, R.id.adchoices_view);
        NativeViewBinder admobBinder = new NativeViewBinder(viewIds);
        // Search order is the order added here, and only the first binder with a matching type is
        // used.
        if (null != adapters) {
            adapters.adapters.add(fbBinder);
        }
        if (null != adapters) {
            adapters.adapters.add(admobBinder);
        }
    }

    public void bindAd(AdItem adItem) {
        try {
            if (null != listener) {
                // The listener hears about a null ad too, reported as false, before the method
                // returns.
                listener.onAdResult(null != adItem);
            }
            if (null == adItem) {
                return;
            }
            if (hasWindowFocus() && getWindowVisibility() == VISIBLE) {
                renderAd(adItem);
            } else if (!detached) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        renderAd(adItem);
                    }
                });
            } else {
                // Once detached, the unused ad goes back into the cache under this position so
                // another consumer can take it.
                AdCacheManager.getInstance().put(position, adItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void renderAd(AdItem adItem) {
        try {
            // Set before looking up a binder, so an ad with no matching binder is still released
            // on detach.
            currentAd = adItem;
            AdapterHolder holder = adapters;
            Context context = getContext();
            View adView = null;
            // 按广告渠道查找对应的渲染适配器
            String channel = adItem.getAdChannel();
            ViewAdapter matched = null;
            for (ViewAdapter adapter : holder.adapters) {
                // A null channel throws here; the exception is caught and printed, and the default
                // content stays.
                if (channel.equals(adapter.getAdType())) {
                    matched = adapter;
                    break;
                }
            }
            if (null != matched) {
                adView = matched.createView(context, this);
                matched.bindView(adView, adItem);
            }
            // With no matching binder, adView stays null and the current content is left as it is.
            if (null != adView) {
                removeAllViews();
                addView(adView);
                if (!shown) {
                    shown = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before cleanup so that a later bindAd sends its ad to the cache instead of
        // rendering.
        detached = true;
        try {
            if (null != currentAd) {
                currentAd.release();
            }
            if (null != adapters) {
                List<ViewAdapter> adapterList = adapters.adapters;
                if (null != adapterList) {
                    // With the list empty, any render after detaching finds no binder and shows
                    // nothing.
                    adapterList.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
