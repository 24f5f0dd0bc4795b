/*
 * Connects GetRewdDialog's fields to the views of its layout and routes taps on the close and "get
 * more" views to onClickOk and onClickGetMore. The constructor throws through Utils when a
 * required view is missing or of the wrong type. unbind undoes every assignment, but only once.
 */
package com.evtator.water.main.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class GetRewdDialog_ViewBinding implements Unbinder {
  public GetRewdDialog target;

  /**
   * Kept so that unbind can still detach the click listener after target.imgClose has been nulled.
   */
  public View         imgCloseView;

  public View         btnGetMoreView;

  @UiThread
  public GetRewdDialog_ViewBinding(final GetRewdDialog target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click handler.
    View view;
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.txtRewdTitle = Utils.findRequiredViewAsType(source, R.id.txt_rewd_title, "field 'txtRewdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClickOk'");
    target.imgClose = view;
    imgCloseView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a burst of
    // taps reaches onClickOk once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txtCountDown, "field 'txtCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_more, "field 'btn_get_more' and method 'onClickGetMore'");
    // The view is first fetched untyped for the click handler; castView then checks that it is a
    // TextView.
    target.btn_get_more = Utils.castView(view, R.id.btn_get_more, "field 'btn_get_more'", TextView.class);
    btnGetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.onClickGetMore();
      }
    });
    target.img_rewd_cons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'img_rewd_cons'", SimpleDraweeView.class);
  }

  /**
   * The target is cleared first so that a second call throws instead of running twice. Every bound
   * field is then nulled and both click listeners are removed, so the views no longer call into
   * the dialog.
   */
  @CallSuper
  @Override
  public void unbind() {
    GetRewdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLight = null;
    target.txtContent = null;
    target.flAdContainer = null;
    target.txtRewdTitle = null;
    target.imgClose = null;
    target.txtCountDown = null;
    target.btn_get_more = null;
    target.img_rewd_cons = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnGetMoreView.setOnClickListener(null);
    btnGetMoreView = null;

  }
}
