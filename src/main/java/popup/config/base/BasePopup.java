package popup.config.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Project base for XPopup popups: the content gets getPopupBackground(), initViews runs once the
 * layout is inflated, and showing and dismissing are reported to onPopupShow / onPopupDismiss.
 */
public abstract class BasePopup extends BasePopupView {

    public BasePopup(Context context) {
        super(context);
    }

    public abstract Drawable getPopupBackground();

    public abstract void initViews();

    public abstract void onPopupShow();

    public abstract void onPopupDismiss();

    @Override
    protected void onCreate() {
        getChildAt(0).setBackground(getPopupBackground());
        initViews();
    }

    @Override
    protected void onShow() {
        onPopupShow();
    }

    @Override
    protected void onDismiss() {
        onPopupDismiss();
    }
}
