// Stand-in for Facebook Audience Network: native ad constants (media caching, component tags).
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    public enum NativeComponentTag {
        AD_TITLE, AD_CALL_TO_ACTION;

        // The real SDK marks the view for its own click tracking; the stand-in tracks clicks in
        // NativeAd.registerViewForInteraction only.
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
