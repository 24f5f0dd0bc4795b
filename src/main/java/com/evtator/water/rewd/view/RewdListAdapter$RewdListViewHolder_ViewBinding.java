/*
 * Finds each view of a reward list row by id and stores it in the matching field of a
 * RewdListAdapter.RewdListViewHolder. unbind later clears those fields. The constructor must run
 * before unbind, and unbind succeeds only once per binding.
 */
package com.evtator.water.rewd.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.widget.AnimTextView;

public class RewdListAdapter$RewdListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null so that a second call can be detected.
   */
  public RewdListAdapter.RewdListViewHolder target;

  @UiThread
  public RewdListAdapter$RewdListViewHolder_ViewBinding(RewdListAdapter.RewdListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source, and the quoted field name appears in
    // that error message.
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", SimpleDraweeView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", AnimTextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.viewGuide = Utils.findRequiredView(source, R.id.viewGuide, "field 'viewGuide'");
    target.ic = Utils.findRequiredViewAsType(source, R.id.ic, "field 'ic'", SimpleDraweeView.class);
    target.viewCard = Utils.findRequiredView(source, R.id.view_card, "field 'viewCard'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RewdListAdapter.RewdListViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMain = null;
    target.conTv = null;
    target.typeTv = null;
    target.buttonTv = null;
    target.countdownView = null;
    target.viewGuide = null;
    target.ic = null;
    target.viewCard = null;
  }
}
