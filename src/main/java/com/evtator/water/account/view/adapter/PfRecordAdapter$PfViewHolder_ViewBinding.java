/*
 * Finds the record row's name, time and count text views and its SimpleDraweeView image in an
 * inflated row, and stores them into a PfViewHolder. unbind nulls all four fields and the target.
 * Each lookup throws if the id is absent or the view has the wrong type. Calling unbind twice
 * throws an IllegalStateException.
 */
package com.evtator.water.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

import butterknife.internal.Utils;

public class PfRecordAdapter$PfViewHolder_ViewBinding implements Unbinder {
  public PfRecordAdapter.PfViewHolder target;

  @UiThread
  public PfRecordAdapter$PfViewHolder_ViewBinding(PfRecordAdapter.PfViewHolder target,
      View source) {
    this.target = target;

    target.txtConsName = Utils.findRequiredViewAsType(source, R.id.txt_cons_name, "field 'txtConsName'", TextView.class);
    target.txtConsTime = Utils.findRequiredViewAsType(source, R.id.txt_cons_time, "field 'txtConsTime'", TextView.class);
    target.txtConsCount = Utils.findRequiredViewAsType(source, R.id.txt_cons_count, "field 'txtConsCount'", TextView.class);
    target.img_cons = Utils.findRequiredViewAsType(source, R.id.img_cons, "field 'img_cons'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PfRecordAdapter.PfViewHolder target = this.target;
    // This null check makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtConsName = null;
    target.txtConsTime = null;
    target.txtConsCount = null;
    target.img_cons = null;
  }
}
