/*
 * ButterKnife binding for WDTipActivity. It assigns five view fields and wires the close and next
 * clicks to the activity's doClose and onClickNext. unbind nulls the fields, detaches both
 * listeners and may run only once.
 */
package com.evtator.water.wd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

/**
 * Binds the views and routes the do_close and next clicks through DebouncingOnClickListener, which
 * drops rapid repeat clicks. The clicked views are kept so unbind can remove their listeners.
 */
public class WDTipActivity_ViewBinding implements Unbinder {
  public WDTipActivity target;

  /**
   * These two views are kept only so unbind can detach their listeners; they are set in the
   * constructor and cleared in unbind.
   */
  public View doCloseView;

  public View nextView;

  @UiThread
  public WDTipActivity_ViewBinding(WDTipActivity target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The close view is both a field and a click target, so it is looked up once and then cast,
    // and that same view gets the listener.
    View view = Utils.findRequiredView(source, R.id.do_close, "field 'doClose' and method 'doClose'");
    target.doClose = Utils.castView(view, R.id.do_close, "field 'doClose'", ImageView.class);
    doCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // The listener calls the constructor's target parameter, not this.target, so it keeps
        // working until unbind removes it.
        target.doClose();
      }
    });
    target.imgTips = Utils.findRequiredViewAsType(source, R.id.img_tips, "field 'imgTips'", SimpleDraweeView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    target.topIconIv = Utils.findRequiredViewAsType(source, R.id.top_icon_iv, "field 'topIconIv'", ImageView.class);
    // next has no field in the activity, only a click method, so the view is found and stored
    // without a cast.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WDTipActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.doClose = null;
    target.imgTips = null;
    target.bottomTv = null;
    target.topIconIv = null;

    // Removing the listeners drops their references to the activity; both views are non-null here
    // because the constructor always sets them.
    doCloseView.setOnClickListener(null);
    doCloseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
