/*
 * Fills UserBodyInfoDialog's view fields by looking up ids in a given root view, and routes clicks
 * on the OK and close views to onClickOk and onClickClose. The constructor sets every bound field
 * and both click listeners. unbind reverses all of this and can succeed only once per binding
 * object.
 */
package com.evtator.water.account.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class UserBodyInfoDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a second unbind call is detected.
   */
  public UserBodyInfoDialog target;

  /**
   * Kept so unbind can remove the OK click listener after the dialog's own field has been nulled.
   */
  public View viewOk;

  /**
   * Kept for the same reason as viewOk, for the close button.
   */
  public View viewClose;

  @UiThread
  public UserBodyInfoDialog_ViewBinding(UserBodyInfoDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, which the library uses in its error when
    // the id is missing or the view has the wrong type.
    target.txt_user_body_label = Utils.findRequiredViewAsType(source, R.id.txt_user_body_label, "field 'txt_user_body_label'", TextView.class);
    target.centerWeightLayout = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'centerWeightLayout'", LinearLayout.class);
    target.kgEditText = Utils.findRequiredViewAsType(source, R.id.et_kg, "field 'kgEditText'", EditText.class);
    target.unitLayout = Utils.findRequiredViewAsType(source, R.id.layout_unit, "field 'unitLayout'", LinearLayout.class);
    target.cbKG = Utils.findRequiredViewAsType(source, R.id.cbkg, "field 'cbKG'", CheckBox.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.cbLBS = Utils.findRequiredViewAsType(source, R.id.cblbs, "field 'cbLBS'", CheckBox.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.targetWaterLayout = Utils.findRequiredViewAsType(source, R.id.target_water_layout, "field 'targetWaterLayout'", LinearLayout.class);
    target.targetWater = Utils.findRequiredViewAsType(source, R.id.target_water, "field 'targetWater'", TextView.class);
    target.sbRangeTarget = Utils.findRequiredViewAsType(source, R.id.seekbar_target, "field 'sbRangeTarget'", SeekBar.class);
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'sbRange'", SeekBar.class);
    // The OK view is looked up once and then used both as the typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClickOk'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    viewOk = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // processed, so one tap saves and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClickClose'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBodyInfoDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_user_body_label = null;
    target.centerWeightLayout = null;
    target.kgEditText = null;
    target.unitLayout = null;
    target.cbKG = null;
    target.leftTv = null;
    target.cbLBS = null;
    target.rightTv = null;
    target.targetWaterLayout = null;
    target.targetWater = null;
    target.sbRangeTarget = null;
    target.sbRange = null;
    target.btn_ok = null;
    target.img_close = null;

    // Listeners are removed so the views no longer call into the dialog after unbinding.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
