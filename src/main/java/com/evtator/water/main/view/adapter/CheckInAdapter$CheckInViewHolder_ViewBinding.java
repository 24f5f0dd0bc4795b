/*
 * Binds the five views of one check-in row to a CheckInViewHolder and later releases them. The
 * constructor looks up each view under the row's root view. unbind nulls those fields and the
 * stored target, so the binding can be released only once.
 */
package com.evtator.water.main.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

/**
 * Fills CheckInViewHolder fields by view id. Each lookup throws if the inflated layout lacks the id or
 * the view is of another type.
 */
public class CheckInAdapter$CheckInViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null after unbind, and that null is how a
   * second unbind is detected.
   */
  public CheckInAdapter.CheckInViewHolder target;

  @UiThread
  public CheckInAdapter$CheckInViewHolder_ViewBinding(CheckInAdapter.CheckInViewHolder target, View source) {
    this.target = target;

    target.accountIcon = Utils.findRequiredViewAsType(source, R.id.accountIcon, "field 'accountIcon'", SimpleDraweeView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInAdapter.CheckInViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountIcon = null;
    target.desc = null;
    target.txtStatus = null;
    target.topBg = null;
    target.itemLayout = null;
  }
}
