/*
 * Binds the next-drink row's dash line and time text by id, with no listeners, and nulls both
 * fields in unbind. A null target marks the binding as cleared, so unbind throws on a second call.
 * The ids match the normal row's binding because each row inflates its own layout.
 */
package com.evtator.water.water.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evtator.water.R;

public class DrinkListAdapter$NextDrinkViewHolder_ViewBinding implements Unbinder {
  public DrinkListAdapter.NextDrinkViewHolder target;

  @UiThread
  public DrinkListAdapter$NextDrinkViewHolder_ViewBinding(DrinkListAdapter.NextDrinkViewHolder target,
      View source) {
    this.target = target;

    target.viewDashLine = Utils.findRequiredView(source, R.id.viewDashLine, "field 'viewDashLine'");
    target.txtWaterTime = Utils.findRequiredViewAsType(source, R.id.txtWaterTime, "field 'txtWaterTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkListAdapter.NextDrinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDashLine = null;
    target.txtWaterTime = null;
  }
}
