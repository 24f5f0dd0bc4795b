/*
 * Connects AttributeDialog to its layout. The constructor fills four view fields and routes clicks
 * on the play button to playNow. unbind clears those fields, removes the click listener and drops
 * the target, so a second unbind throws.
 */
package com.evtator.water.main.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

public class AttributeDialog_ViewBinding implements Unbinder {
  public AttributeDialog target;

  public View playNowView;

  @UiThread
  public AttributeDialog_ViewBinding(final AttributeDialog target, View source) {
    this.target = target;

    target.imgLight = Utils.findRequiredViewAsType(source, R.id.imgLight, "field 'imgLight'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.playNow, "field 'playNow' and method 'playNow'");
    target.playNow = Utils.castView(view, R.id.playNow, "field 'playNow'", ImageView.class);
    // Keeping the view lets unbind detach the listener after target.playNow has been nulled.
    playNowView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so dismiss is
    // not run several times from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNow();
      }
    });
    target.img_rewd_cons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'img_rewd_cons'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLight = null;
    target.img = null;
    target.playNow = null;
    target.img_rewd_cons = null;

    // Removes the listener so the view no longer holds a reference to the dialog.
    playNowView.setOnClickListener(null);
    playNowView = null;
  }
}
