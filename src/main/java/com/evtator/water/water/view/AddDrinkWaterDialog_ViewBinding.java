/*
 * Connects an AddDrinkWaterDialog to its layout. The constructor assigns the list, cup image and
 * time text fields by id. It then hooks the close and OK views to onClickClose and onClickOk
 * through debouncing listeners, so taps landing close together call them once. unbind clears those
 * fields, removes both listeners and drops the stored views. Because target doubles as the cleared
 * flag, a second unbind throws.
 */
package com.evtator.water.water.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class AddDrinkWaterDialog_ViewBinding implements Unbinder {
  public AddDrinkWaterDialog target;

  /**
   * Stored only so unbind can detach the listener set on it.
   */
  public View viewClose;

  public View viewOk;

  @UiThread
  public AddDrinkWaterDialog_ViewBinding(final AddDrinkWaterDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or, for typed lookups, names a
    // view of another class.
    target.listCups = Utils.findRequiredViewAsType(source, R.id.listCups, "field 'listCups'", RecyclerView.class);
    target.imgCups = Utils.findRequiredViewAsType(source, R.id.imgCups, "field 'imgCups'", ImageView.class);
    target.txtIntakeTime = Utils.findRequiredViewAsType(source, R.id.txtIntakeTime, "field 'txtIntakeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClickOk'");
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
    AddDrinkWaterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later call to unbind fails at the check above.
    this.target = null;

    target.listCups = null;
    target.imgCups = null;
    target.txtIntakeTime = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
