/*
 * Fills a tab row holder's two icon views and its name text from the item view, throwing when one
 * is missing or of another type. unbind nulls all three. The holder's constructor calls
 * ButterKnife.bind, which creates this binding.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PageTabLayout$TabListAdapter$TabViewHolder_ViewBinding implements Unbinder {
  public PageTabLayout.TabListAdapter.TabViewHolder target;

  @UiThread
  public PageTabLayout$TabListAdapter$TabViewHolder_ViewBinding(PageTabLayout.TabListAdapter.TabViewHolder target, View source) {
    this.target = target;

    target.imgTab = Utils.findRequiredViewAsType(source, R.id.imgTab, "field 'imgTab'", ImageView.class);
    target.imgTabSelected = Utils.findRequiredViewAsType(source, R.id.imgTabSelected, "field 'imgTabSelected'", ImageView.class);
    target.txtTabName = Utils.findRequiredViewAsType(source, R.id.txtTabName, "field 'txtTabName'", TextView.class);
  }

  /**
   * A second call throws because the target is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    PageTabLayout.TabListAdapter.TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTab = null;
    target.imgTabSelected = null;
    target.txtTabName = null;

  }
}
