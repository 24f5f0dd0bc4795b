/*
 * Binds CheckinRewdDialog's nine view fields and its btn_ok click handler to views looked up in
 * the given root view, and releases them in unbind. do_next is bound only as a field here, and its
 * click listener is set at runtime by refreshData. unbind may be called at most once; it clears
 * the target reference, every view field on the dialog and the button listener.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

public class CheckinRewdDialog_ViewBinding implements Unbinder {

    public CheckinRewdDialog target;

    public View btnOk;

    @UiThread
    public CheckinRewdDialog_ViewBinding(CheckinRewdDialog target, View source) {
        this.target = target;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRewdCons = Utils.findRequiredViewAsType(source, R.id.txt_rewd_cons, "field 'txtRewdCons'", TextView.class);
        target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
        target.imgDialogBg = Utils.findRequiredViewAsType(source, R.id.img_dialog_bg, "field 'imgDialogBg'", SimpleDraweeView.class);
        target.gtNumber = Utils.findRequiredViewAsType(source, R.id.gt_number, "field 'gtNumber'", SimpleDraweeView.class);
        target.checkInRv = Utils.findRequiredViewAsType(source, R.id.check_in_rv, "field 'checkInRv'", RecyclerView.class);
        // doNext is stored as a LinearLayout so refreshData can change its background and
        // listener.
        target.doNext = Utils.findRequiredViewAsType(source, R.id.do_next, "field 'doNext'", LinearLayout.class);
        // The img_rewd_cons view is stored in the field rewdCons, while CheckinGtDialog stores it
        // in a field named img_rewd_cons.
        target.rewdCons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'rewdCons'", SimpleDraweeView.class);
        // check_in_img is bound as a plain ImageView here, since the dialog sets a local drawable
        // on it.
        target.checkInImg = Utils.findRequiredViewAsType(source, R.id.check_in_img, "field 'checkInImg'", ImageView.class);

        btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
        btnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickOk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckinRewdDialog target = this.target;
        // Throws on a second call, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.txtTitle = null;
        target.txtRewdCons = null;
        target.imgLight = null;
        target.imgDialogBg = null;
        target.gtNumber = null;
        target.checkInRv = null;
        target.doNext = null;
        target.rewdCons = null;
        target.checkInImg = null;

        // Clearing the listener releases the anonymous listener's reference to the dialog.
        btnOk.setOnClickListener(null);
        btnOk = null;
    }

}
