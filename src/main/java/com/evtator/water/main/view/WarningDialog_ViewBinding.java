/*
 * Connects WarningDialog's fields and click handlers to its layout. It looks up the three text
 * views, wraps the clicks in debouncing listeners, and keeps both clickable views so unbind can
 * detach them. A tap on txt_ok calls onClickOk and then onClickClose; a tap on txt_once_again
 * calls onClickGetMore. unbind clears the dialog's fields and both listeners, and a second call
 * throws IllegalStateException.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class WarningDialog_ViewBinding implements Unbinder {
  public WarningDialog target;

  public View getMoreView;

  public View okCloseView;

  @UiThread
  public WarningDialog_ViewBinding(final WarningDialog target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup supplies both the txtOnceAgain field and the click target, so a missing view
    // reports both uses in its error message.
    view = Utils.findRequiredView(source, R.id.txt_once_again, "field 'txtOnceAgain' and method 'onClickGetMore'");
    target.txtOnceAgain = Utils.castView(view, R.id.txt_once_again, "field 'txtOnceAgain'", TextView.class);
    getMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickGetMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClickOk' and method 'onClickClose'");
    okCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickOk();
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.txtTitle = null;
    target.txtOnceAgain = null;

    // Removing the listeners drops the anonymous classes, which hold the captured dialog
    // reference.
    getMoreView.setOnClickListener(null);
    getMoreView = null;
    okCloseView.setOnClickListener(null);
    okCloseView = null;
  }
}
