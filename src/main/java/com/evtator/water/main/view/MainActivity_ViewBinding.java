/*
 * Assigns MainActivity's view pager and tab layout from its layout, throwing if either view is
 * missing or mistyped. unbind clears both.
 */
package com.evtator.water.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evtator.common.widget.viewpager.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.pageTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'pageTabLayout'", PageTabLayout.class);
  }

  /**
   * Nulls the target before the fields, so a repeat call fails at the null check.
   */
  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.pageTabLayout = null;

  }
}
