// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served): the options of one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /** Anchor: the content is placed below this view. */
    public View atView;
    public boolean enableDrag = true;
    /** Dims the screen behind the content. */
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    /** A tap outside the content dismisses the popup. */
    public boolean isDismissOnTouchOutside = true;
    public PopupAnimation popupAnimation;
}
