/*
 * Fills a DrinkCupViewHolder's two text fields, txtCups and txtVol, from its item view by id, and
 * clears them again in unbind. No click listeners are set here; DrinkCupListAdapter attaches the
 * item click on each bind. unbind works once and throws after target has been nulled.
 */
package com.evtator.water.water.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evtator.water.R;

public class DrinkCupListAdapter$DrinkCupViewHolder_ViewBinding implements Unbinder {
  public DrinkCupListAdapter.DrinkCupViewHolder target;

  @UiThread
  public DrinkCupListAdapter$DrinkCupViewHolder_ViewBinding(DrinkCupListAdapter.DrinkCupViewHolder target, View source) {
    this.target = target;

    target.txtCups = Utils.findRequiredViewAsType(source, R.id.txtCups, "field 'txtCups'", TextView.class);
    target.txtVol = Utils.findRequiredViewAsType(source, R.id.txtVol, "field 'txtVol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkCupListAdapter.DrinkCupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCups = null;
    target.txtVol = null;
  }
}
