/*
 * Binds StarScoreDialog's rating bar from its layout, throwing if it is missing or not a
 * RatingBar. unbind nulls the field and throws on a second call.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class StarScoreDialog_ViewBinding implements Unbinder {
  public StarScoreDialog target;

  @UiThread
  public StarScoreDialog_ViewBinding(StarScoreDialog target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StarScoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

  }
}
