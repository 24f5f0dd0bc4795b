/*
 * Binds the row holder's text view from an inflated item view and later clears it again; the
 * holder's constructor creates this binding through ButterKnife, and unbind may run only once.
 */
package com.evtator.water.game.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class RuleListAdapter$RuleListViewHolder_ViewBinding implements Unbinder {
  public RuleListAdapter.RuleListViewHolder target;

  @UiThread
  public RuleListAdapter$RuleListViewHolder_ViewBinding(RuleListAdapter.RuleListViewHolder target,
      View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RuleListAdapter.RuleListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
  }
}
