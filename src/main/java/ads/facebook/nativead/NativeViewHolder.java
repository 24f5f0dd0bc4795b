/*
 * Caches the child views of one native-ad root found by FbNativeViewBinder; a field is null when
 * the layout lacks that id, or when binding had no view or config.
 */
package ads.facebook.nativead;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.ads.MediaView;

public class NativeViewHolder {

    @Nullable
    public View rootView;

    @Nullable
    public TextView headlineView;

    @Nullable
    public TextView bodyView;

    @Nullable
    public TextView callToActionView;

    @Nullable
    public LinearLayout adChoicesContainer;

    @Nullable
    public MediaView mediaView;

    @Nullable
    public MediaView iconView;

    @Nullable
    public TextView advertiserNameView;
}
