/*
 * Native ad view subclass whose only addition is a Context-only constructor.
 */
package ads.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.widget.NativeAdView;

public class AdContextView extends NativeAdView {

    public AdContextView(@NonNull Context context) {
        super(context);
    }
}
