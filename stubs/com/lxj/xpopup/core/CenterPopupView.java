// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served): a popup whose content is
// centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
