/*
 * Wires the spin test screen's wheel view, position field and spin button into TestSpinActivity,
 * and undoes that wiring on unbind. The button is kept in a field so that unbind can detach its
 * listener.
 */
package com.evtator.water.game.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.common.widget.spinview.WheelSurfView;
import com.evtator.water.R;

public class TestSpinActivity_ViewBinding implements Unbinder {
  public TestSpinActivity target;

  public View spinClickView;

  @UiThread
  public TestSpinActivity_ViewBinding(TestSpinActivity target, View source) {
    this.target = target;

    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheel_surf_view, "field 'wheelSurfView'", WheelSurfView.class);
    target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position, "field 'edtPosition'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_spin, "method 'onClickSpin'");
    spinClickView = view;
    // A debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so rapid taps call onClickSpin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSpin();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TestSpinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelSurfView = null;
    target.edtPosition = null;

    // Removing the listener drops the reference from the button back to the activity.
    spinClickView.setOnClickListener(null);
    spinClickView = null;
  }
}
