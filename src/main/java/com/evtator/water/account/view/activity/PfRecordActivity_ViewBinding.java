/*
 * Butter Knife view binding for PfRecordActivity. The constructor looks up each bound id in the
 * source view and assigns it to the activity's public field. unbind clears all five fields and the
 * target so the activity no longer holds views.
 */
package com.evtator.water.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evtator.water.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PfRecordActivity_ViewBinding implements Unbinder {
  public PfRecordActivity target;

  @UiThread
  public PfRecordActivity_ViewBinding(PfRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source or the view has a different
    // type, and the quoted field text goes into that error message.
    target.listPf = Utils.findRequiredViewAsType(source, R.id.list_pf, "field 'listPf'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txtTips, "field 'txtTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PfRecordActivity target = this.target;
    // Unbinding twice fails fast, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Callbacks that run after this, such as the delayed task in PfRecordActivity.loadMore, see
    // null rather than a detached view.
    target.listPf = null;
    target.mRefreshLayout = null;
    target.viewEmpty = null;
    target.flAdContainer = null;
    target.txtTips = null;
  }
}
