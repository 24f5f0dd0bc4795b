/*
 * Connects PermissionDialog to its layout. It fills the description field and routes debounced
 * clicks on btnAuthorize to onGoAuthorize. unbind nulls the field, removes that listener and drops
 * the target, so calling it twice throws.
 */
package com.evtator.water.main.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtator.water.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  public PermissionDialog target;

  public View onGoAuthorizeView;

  @UiThread
  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    target.txtPermissionDesc = Utils.findRequiredViewAsType(source, R.id.txtPermissionDesc, "field 'txtPermissionDesc'", TextView.class);
    View view;
    // btnAuthorize has no field of its own. It is looked up only to attach the click handler, so
    // the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnAuthorize, "method 'onGoAuthorize'");
    onGoAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoAuthorize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialog target = this.target;
    // A cleared target means unbind already ran, and this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPermissionDesc = null;

    // Detaching the listener stops the button from keeping a reference to the dialog.
    onGoAuthorizeView.setOnClickListener(null);
    onGoAuthorizeView = null;
  }
}
