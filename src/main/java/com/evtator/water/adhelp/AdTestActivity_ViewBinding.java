/*
 * Connects AdTestActivity to its inflated layout. The constructor looks up the banner container
 * and five buttons by id and stores the container in the activity. It then gives each button a
 * debouncing click listener that calls the matching handler. Each button is kept in a field so
 * that unbind can detach its listener. unbind may run only once, and afterwards the activity's
 * container field is null.
 */
package com.evtator.water.adhelp;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evtator.water.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call fail.
   */
  public AdTestActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  public View viewDebug;

  public View viewTest;

  public View viewInterstitial;

  public View viewVideo;

  public View viewBanner;

  @UiThread
  public AdTestActivity_ViewBinding(final AdTestActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field or method in the message.
    target.flBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'flBannerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_debug, "method 'onClickDebug'");
    viewDebug = view;
    // Debouncing ignores a click that arrives while an earlier click is still being handled, so a
    // fast double tap runs onClickDebug once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDebug();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onClickTest'");
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_interstitial, "method 'onClickInterstitial'");
    viewInterstitial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInterstitial();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onClickVideo'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_banner, "method 'onClickBanner'");
    viewBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdTestActivity target = this.target;
    // this.target is cleared just below, so any second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBannerContainer = null;

    // Removing each listener drops the anonymous classes' reference to the activity, so the
    // buttons no longer keep it reachable.
    viewDebug.setOnClickListener(null);
    viewDebug = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewInterstitial.setOnClickListener(null);
    viewInterstitial = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewBanner.setOnClickListener(null);
    viewBanner = null;
  }
}
