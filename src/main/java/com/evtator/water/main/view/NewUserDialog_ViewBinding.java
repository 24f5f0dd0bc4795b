/*
 * Binds NewUserDialog's four view fields and routes play-now taps through a debouncing listener to
 * playNow. unbind nulls the fields, detaches the listener and throws if called twice.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewUserDialog_ViewBinding implements Unbinder {
  public NewUserDialog target;

  /**
   * Kept so that unbind can remove the click listener after the field is nulled.
   */
  public View         playNowView;

  @UiThread
  public NewUserDialog_ViewBinding(final NewUserDialog target, View source) {
    this.target = target;

    View view;
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    // The view is fetched untyped first because it serves both the playNow field and the click
    // handler. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.play_now, "field 'playNow' and method 'playNow'");
    target.playNow = Utils.castView(view, R.id.play_now, "field 'playNow'", ImageView.class);
    playNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.playNow();
      }
    });
    target.img_rewd_cons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'img_rewd_cons'", SimpleDraweeView.class);
  }

  /**
   * The target is cleared before the fields, so a repeat call fails at the null check.
   */
  @CallSuper
  @Override
  public void unbind() {
    NewUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLight = null;
    target.img = null;
    target.playNow = null;
    target.img_rewd_cons = null;

    playNowView.setOnClickListener(null);
    playNowView = null;

  }
}
