/*
 * Describes a native ad layout by resource ids. The layout id is fixed when the Builder is
 * created, and the other ids are set as public fields. Unset ids stay 0. Extra views are looked up
 * by string key, such as "key_star_rating" or "ad_choices_container". NativeViewBinder reads these
 * ids to inflate and search the layout.
 */
package ads.admob.nativead;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeViewIds {

    public final int layoutId;
    public final int mediaViewId;
    public final int headlineId;
    public final int bodyId;
    public final int callToActionId;
    public final int iconId;
    public final int imageId;

    @NonNull
    public final Map<String, Integer> extraViewIds;
    public final int adChoicesId;

    /**
     * adChoicesId comes from the argument, not from the builder's own field.
     */
    public NativeViewIds(Builder builder, int adChoicesId) {
        this.layoutId = builder.layoutId;
        this.mediaViewId = builder.mediaViewId;
        this.headlineId = builder.headlineId;
        this.bodyId = builder.bodyId;
        this.callToActionId = builder.callToActionId;
        this.iconId = builder.iconId;
        this.imageId = builder.imageId;
        // The builder's map is assigned by reference, so entries added to it later are seen here
        // too.
        this.extraViewIds = builder.extraViewIds;
        this.adChoicesId = adChoicesId;
    }

    public static final class Builder {
        public final int layoutId;
        public int mediaViewId;
        public int headlineId;
        public int bodyId;
        public int iconId;
        public int callToActionId;
        public int imageId;
        public int adChoicesId;

        @NonNull
        public Map<String, Integer> extraViewIds = Collections.emptyMap();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extraViewIds = new HashMap<>();
        }

    }


}
