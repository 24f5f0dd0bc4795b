/*
 * Holds the asset views found by NativeViewBinder for one bind. Every field is nullable because
 * layouts and extra ids may omit any of them.
 */
package ads.admob.nativead;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;

public class NativeViewHolder {

    /**
     * A shared instance with every field null. The binder substitutes it when a lookup hits a view
     * of the wrong class.
     */
    public static final NativeViewHolder EMPTY = new NativeViewHolder();

    @Nullable
    public View rootView;
    @Nullable
    public TextView headlineView;
    @Nullable
    public TextView bodyView;
    @Nullable
    public TextView callToActionView;
    @Nullable
    public ImageView iconView;
    @Nullable
    public ImageView imageView;
    @Nullable
    public TextView starRatingView;
    @Nullable
    public TextView advertiserView;
    @Nullable
    public TextView storeView;
    @Nullable
    public TextView priceView;
    @Nullable
    public FrameLayout adChoicesContainer;

    @Nullable
    public MediaView mediaView;

    @Nullable
    public AdChoicesView adChoicesView;

}
