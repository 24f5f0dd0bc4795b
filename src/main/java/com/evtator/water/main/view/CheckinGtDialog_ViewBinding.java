/*
 * Binds CheckinGtDialog's six view fields and two click handlers to views found in the given root
 * view, and undoes this in unbind. The constructor looks up each required view by id and assigns
 * it to the target; btn_ok calls onClickOk and do_next calls onClickNext through debouncing
 * listeners. unbind may run only once, and it clears the target, its view fields and both
 * listeners so the views stop referencing the dialog.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

public class CheckinGtDialog_ViewBinding implements Unbinder {

    public CheckinGtDialog target;

    public View btnOk;
    public View btnNext;

    @UiThread
    public CheckinGtDialog_ViewBinding(CheckinGtDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the string names the field in that error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtRewdCons = Utils.findRequiredViewAsType(source, R.id.txt_rewd_cons, "field 'txtRewdCons'", TextView.class);
        target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
        target.gtNumber = Utils.findRequiredViewAsType(source, R.id.gt_number, "field 'gtNumber'", SimpleDraweeView.class);
        target.img_rewd_cons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'img_rewd_cons'", SimpleDraweeView.class);
        target.checkInImg = Utils.findRequiredViewAsType(source, R.id.check_in_img, "field 'checkInImg'", SimpleDraweeView.class);

        btnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
        // DebouncingOnClickListener drops repeated clicks until the main thread has handled the
        // first, so a fast double tap does not start the ad twice.
        btnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickOk();
            }
        });
        btnNext = Utils.findRequiredView(source, R.id.do_next, "method 'onClickNext'");
        btnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckinGtDialog target = this.target;
        // A second call throws, because the first call nulls target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.txtTitle = null;
        target.txtRewdCons = null;
        target.imgLight = null;
        target.gtNumber = null;
        target.img_rewd_cons = null;
        target.checkInImg = null;

        // Removing the listeners drops the anonymous classes' reference to the old target.
        btnOk.setOnClickListener(null);
        btnOk = null;
        btnNext.setOnClickListener(null);
        btnNext = null;
    }

}
