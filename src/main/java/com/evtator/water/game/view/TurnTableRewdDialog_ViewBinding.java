/*
 * Binds the reward dialog's title image, amount text, glow image and two icon views by id, and
 * makes the OK image call onClickOk. Every lookup is required, so a missing view or one of the
 * wrong type fails during binding. unbind clears each field and the click listener, and may run
 * only once.
 */
package com.evtator.water.game.view;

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

public class TurnTableRewdDialog_ViewBinding implements Unbinder {
  public TurnTableRewdDialog target;

  public View okClickView;

  @UiThread
  public TurnTableRewdDialog_ViewBinding(TurnTableRewdDialog target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", SimpleDraweeView.class);
    target.txtRewdCons = Utils.findRequiredViewAsType(source, R.id.txt_rewd_cons, "field 'txtRewdCons'", TextView.class);
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.img_rewd_cons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'img_rewd_cons'", SimpleDraweeView.class);
    target.gtNumber = Utils.findRequiredViewAsType(source, R.id.gd_number, "field 'gtNumber'", SimpleDraweeView.class);
    // The click is bound to img_ok, which has no field on the dialog; okClickView keeps it only so
    // unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.img_ok, "method 'onClickOk'");
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TurnTableRewdDialog target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRewdCons = null;
    target.imgLight = null;
    target.img_rewd_cons = null;
    target.gtNumber = null;

    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
