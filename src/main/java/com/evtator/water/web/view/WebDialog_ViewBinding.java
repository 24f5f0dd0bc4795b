/*
 * Connects a WebDialog to its inflated layout: the constructor looks up each view by id, stores it
 * in the dialog's fields and wires the click handlers, and unbind undoes all of it. If a required
 * view is missing from the layout, the lookup throws with the quoted description in its message.
 */
package com.evtator.water.web.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class WebDialog_ViewBinding implements Unbinder {
    public WebDialog target;

    public View viewOnceAgain;

    public View viewClose;

    @UiThread
    public WebDialog_ViewBinding(final WebDialog target, View source) {
        this.target = target;

        View view;
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_once_again, "field 'txtOnceAgain' and method 'onClickGetMore'");
        target.txtOnceAgain = Utils.castView(view, R.id.txt_once_again, "field 'txtOnceAgain'", TextView.class);
        viewOnceAgain = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap sends one result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose', method 'onClickOk', and method 'onClickClose'");
        target.imgClose = view;
        viewClose = view;
        // One tap on the close view calls onClickOk and then onClickClose, and each of them
        // dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOk();
                target.onClickClose();
            }
        });
        target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txtCountDown'", TextView.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the null fields that WebDialog's countdown callback checks for before it
        // touches the views.
        target.txtContent = null;
        target.txtTitle = null;
        target.txtOnceAgain = null;
        target.imgClose = null;
        target.txtCountDown = null;
        target.flAdContainer = null;

        // Removing the listeners means the views no longer reach the dialog through their click
        // handlers.
        viewOnceAgain.setOnClickListener(null);
        viewOnceAgain = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
