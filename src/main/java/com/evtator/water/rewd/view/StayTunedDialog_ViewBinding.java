/*
 * Connects a StayTunedDialog to its inflated layout. The constructor looks up the title text view
 * and the two tappable views by id and stores them. It then attaches click listeners that forward
 * to the dialog's onClickLove and onClickUnLove. unbind reverses this: it clears the dialog's
 * title field, detaches both listeners and drops the stored views. It works once per binding; a
 * second call throws because target is already null.
 */
package com.evtator.water.rewd.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class StayTunedDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value here marks the binding as already cleared.
   */
  public StayTunedDialog target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View viewLove;

  public View viewUnLove;

  @UiThread
  public StayTunedDialog_ViewBinding(final StayTunedDialog target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent from source or, for typed lookups,
    // names a view of another class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_love, "method 'onClickLove'");
    viewLove = view;
    // Clicks go through DebouncingOnClickListener, so taps that land close together do not call
    // onClickLove twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLove();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_unlove, "method 'onClickUnLove'");
    viewUnLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUnLove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StayTunedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    viewLove.setOnClickListener(null);
    viewLove = null;
    viewUnLove.setOnClickListener(null);
    viewUnLove = null;
  }
}
