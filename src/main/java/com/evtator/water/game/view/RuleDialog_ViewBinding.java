/*
 * Binds RuleDialog to its layout. The list and the title go into the dialog's fields, and the OK
 * button gets a debouncing listener that calls onClickOk. unbind clears both fields and the
 * listener, and it throws on a second call.
 */
package com.evtator.water.game.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evtator.water.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RuleDialog_ViewBinding implements Unbinder {
  public RuleDialog target;

  public View viewOk;

  @UiThread
  public RuleDialog_ViewBinding(final RuleDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if list_rules is missing or is not a RecyclerView, before initView can
    // use it.
    target.listRules = Utils.findRequiredViewAsType(source, R.id.list_rules, "field 'listRules'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOk'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleDialog target = this.target;
    // Hit only when unbind is called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRules = null;
    target.txtTitle = null;

    // Only the OK button was given a listener, so it is the only one to detach.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
