/*
 * Holds the layout resource and the child view ids that FbNativeViewBinder looks up. The mutable
 * Builder collects them, and the NativeViewConfig constructor copies them into final fields, so
 * changing the Builder afterwards leaves an existing config unchanged. Ids never assigned keep the
 * int default of 0.
 */
package ads.facebook.nativead;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeViewConfig {

    public static class Builder {

        // Layout resource id.
        public final int layoutId;

        // View ids inside the layout.
        public int headlineId;
        /**
         * Assigned directly by the caller before the Builder is passed to NativeViewConfig.
         */
        public int bodyId;
        public int callToActionId;
        public int adChoicesId;
        public int mediaViewId;
        public int iconId;
        public int advertiserNameId;
        public @NonNull
        Map<String, Integer> extras = Collections.emptyMap();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
            // Replaces the immutable empty default with a mutable map, so entries can be added
            // after construction.
            extras = new HashMap<>();
        }
    }

    public final int layoutId;

    public final int headlineId;

    public final int bodyId;

    public final int callToActionId;

    public final int adChoicesId;

    public final int mediaViewId;

    public final int iconId;

    public final int advertiserNameId;

    public NativeViewConfig(Builder builder) {
        layoutId = builder.layoutId;
        headlineId = builder.headlineId;
        bodyId = builder.bodyId;
        callToActionId = builder.callToActionId;
        adChoicesId = builder.adChoicesId;
        mediaViewId = builder.mediaViewId;
        iconId = builder.iconId;
        advertiserNameId = builder.advertiserNameId;
    }
}
