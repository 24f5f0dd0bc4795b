/*
 * Attaches GameFragment to its inflated layout. The constructor looks up twenty-one views by id,
 * stores eighteen of them in the fragment's fields, and gives nine views debouncing listeners that
 * call fragment handlers. A view that is both a field and a click target is found once, cast, and
 * then given its listener. The three views that are click targets only are kept solely in this
 * class's fields. unbind reverses all of this once, and a second call throws.
 */
package com.evtator.water.game.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evtator.water.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.widget.spinview.WheelSurfView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, and its null state is what rejects a second unbind.
   */
  public GameFragment target;

  /**
   * viewCons and viewCos both hold views whose listener calls onClickCons, so tapping either the
   * text or the image runs the same handler.
   */
  public View viewCons;

  public View viewSpin;

  public View viewCos;

  public View viewRewd;

  public View viewGuide;

  public View viewChall;

  public View viewRules;

  public View viewWatchVideo;

  public View viewRemindNext;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    View view;
    target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheel_surf_view, "field 'wheelSurfView'", WheelSurfView.class);
    // txtCountDown and txtSpinTime are typed as CountdownView, not TextView, and the cast throws
    // at bind time if the layout holds another type.
    target.txtCountDown = Utils.findRequiredViewAsType(source, R.id.txt_count_down, "field 'txtCountDown'", CountdownView.class);
    target.txtChall = Utils.findRequiredViewAsType(source, R.id.txt_chall, "field 'txtChall'", TextView.class);
    target.txtSpinTime = Utils.findRequiredViewAsType(source, R.id.txt_spin_time, "field 'txtSpinTime'", CountdownView.class);
    target.txtSpinCount = Utils.findRequiredViewAsType(source, R.id.txt_spin_count, "field 'txtSpinCount'", TextView.class);
    target.txtNextTime = Utils.findRequiredViewAsType(source, R.id.txt_next_time, "field 'txtNextTime'", TextView.class);
    target.llExpireContent = Utils.findRequiredViewAsType(source, R.id.ll_expire_content, "field 'llExpireContent'", LinearLayout.class);
    // The view is looked up once, cast for the field, and the same instance then receives the
    // listener. The quoted text names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.txt_cons, "field 'txtCons' and method 'onClickCons'");
    target.txtCons = Utils.castView(view, R.id.txt_cons, "field 'txtCons'", TextView.class);
    viewCons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCons();
      }
    });
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_spin, "field 'txtBtnSpin' and method 'onClickSpin'");
    target.txtBtnSpin = Utils.castView(view, R.id.btn_spin, "field 'txtBtnSpin'", TextView.class);
    viewSpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSpin();
      }
    });
    // A second view wired to onClickCons. Removing either view from the layout makes binding throw
    // instead of just disabling that path.
    view = Utils.findRequiredView(source, R.id.img_cos, "field 'img_cos' and method 'onClickCons'");
    target.img_cos = Utils.castView(view, R.id.img_cos, "field 'img_cos'", SimpleDraweeView.class);
    viewCos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCons();
      }
    });
    target.txtConAnim = Utils.findRequiredViewAsType(source, R.id.txt_con_anim, "field 'txtConAnim'", TextView.class);
    target.llNextTime = Utils.findRequiredViewAsType(source, R.id.ll_next_time, "field 'llNextTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_rewd, "field 'img_rewd' and method 'onClickRewd'");
    target.img_rewd = Utils.castView(view, R.id.img_rewd, "field 'img_rewd'", ImageView.class);
    viewRewd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRewd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'img_guide' and method 'onClickGuide'");
    target.img_guide = Utils.castView(view, R.id.img_guide, "field 'img_guide'", ImageView.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chall, "field 'img_chall' and method 'onClickChall'");
    target.img_chall = Utils.castView(view, R.id.img_chall, "field 'img_chall'", ImageView.class);
    viewChall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChall();
      }
    });
    // img_video_icon is only a field, while the separate img_video view is only a click target for
    // onClickWatchVideo.
    target.img_video_icon = Utils.findRequiredViewAsType(source, R.id.img_video_icon, "field 'img_video_icon'", ImageView.class);
    // The fragment has no field for this view or the two after it, so only this class can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.txt_rules, "method 'onClickRules'");
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRules();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "method 'onClickWatchVideo'");
    viewWatchVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWatchVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_tips, "method 'onClickRemindNext'");
    viewRemindNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemindNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    // Reached if unbind runs twice, since the next line nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, any fragment code that touches these views after unbind gets a
    // NullPointerException.
    target.wheelSurfView = null;
    target.txtCountDown = null;
    target.txtChall = null;
    target.txtSpinTime = null;
    target.txtSpinCount = null;
    target.txtNextTime = null;
    target.llExpireContent = null;
    target.txtCons = null;
    target.flAdContainer = null;
    target.smartRefreshLayout = null;
    target.txtBtnSpin = null;
    target.img_cos = null;
    target.txtConAnim = null;
    target.llNextTime = null;
    target.img_rewd = null;
    target.img_guide = null;
    target.img_chall = null;
    target.img_video_icon = null;

    // Each listener is removed before its holder field is nulled, which releases the anonymous
    // classes' references to the fragment.
    viewCons.setOnClickListener(null);
    viewCons = null;
    viewSpin.setOnClickListener(null);
    viewSpin = null;
    viewCos.setOnClickListener(null);
    viewCos = null;
    viewRewd.setOnClickListener(null);
    viewRewd = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewChall.setOnClickListener(null);
    viewChall = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewWatchVideo.setOnClickListener(null);
    viewWatchVideo = null;
    viewRemindNext.setOnClickListener(null);
    viewRemindNext = null;
  }
}
