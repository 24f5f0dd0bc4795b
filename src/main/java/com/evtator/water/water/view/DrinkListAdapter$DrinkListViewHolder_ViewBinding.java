/*
 * Binds the four views of a DrinkListViewHolder by id: a plain View for the dash line, two text
 * views for time and volume, and the arrow image. unbind sets all four back to null after clearing
 * target, and throws if called a second time. The arrow's click listener is set by
 * DrinkListAdapter on each bind, not here.
 */
package com.evtator.water.water.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.evtator.water.R;

public class DrinkListAdapter$DrinkListViewHolder_ViewBinding implements Unbinder {
  public DrinkListAdapter.DrinkListViewHolder target;

  @UiThread
  public DrinkListAdapter$DrinkListViewHolder_ViewBinding(DrinkListAdapter.DrinkListViewHolder target,
      View source) {
    this.target = target;

    // The dash line uses an untyped lookup because the field is a plain View.
    target.viewDashLine = Utils.findRequiredView(source, R.id.viewDashLine, "field 'viewDashLine'");
    target.txtWaterTime = Utils.findRequiredViewAsType(source, R.id.txtWaterTime, "field 'txtWaterTime'", TextView.class);
    target.txtWaterVol = Utils.findRequiredViewAsType(source, R.id.txtWaterVol, "field 'txtWaterVol'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkListAdapter.DrinkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDashLine = null;
    target.txtWaterTime = null;
    target.txtWaterVol = null;
    target.imgArrow = null;
  }
}
