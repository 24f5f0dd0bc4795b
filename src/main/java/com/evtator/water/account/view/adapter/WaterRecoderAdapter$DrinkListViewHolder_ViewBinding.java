/*
 * Finds the water record row's cup icon, time and description views in an inflated row and stores
 * them into a WaterRecoderAdapter DrinkListViewHolder. unbind releases the target and clears the
 * time and description fields. A missing or mistyped view makes the constructor throw, and a
 * second unbind throws an IllegalStateException.
 */
package com.evtator.water.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evtator.water.R;

import butterknife.internal.Utils;

public class WaterRecoderAdapter$DrinkListViewHolder_ViewBinding implements Unbinder {
  public WaterRecoderAdapter.DrinkListViewHolder target;

  @UiThread
  public WaterRecoderAdapter$DrinkListViewHolder_ViewBinding(
      WaterRecoderAdapter.DrinkListViewHolder target, View source) {
    this.target = target;

    target.waterCupIcon = Utils.findRequiredViewAsType(source, R.id.water_cup_icon, "field 'waterCupIcon'", ImageView.class);
    target.timeStr = Utils.findRequiredViewAsType(source, R.id.time_str, "field 'timeStr'", TextView.class);
    target.dscRecoder = Utils.findRequiredViewAsType(source, R.id.dsc_recoder, "field 'dscRecoder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRecoderAdapter.DrinkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeStr = null;
    target.dscRecoder = null;
  }
}
