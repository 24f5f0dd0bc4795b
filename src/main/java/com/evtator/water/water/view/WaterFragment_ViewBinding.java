/*
 * Connects the views of the fragment's inflated layout to the WaterFragment fields and click
 * handlers, and later undoes that connection. The constructor looks up each view by id under the
 * given root, casts it to the field's type and stores it on the fragment. Four clickable views
 * also get debounced listeners that call the fragment's handlers. unbind may run only once after
 * construction; it nulls the fragment's fields and detaches those four listeners, and a second
 * call throws.
 */
package com.evtator.water.water.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.common.widget.FloatingImageView;
import com.evtator.common.widget.stereo.MainNotifyView;
import com.evtator.water.R;

/**
 * Holds the fragment only until unbind; a null target marks the binding as already cleared.
 */
public class WaterFragment_ViewBinding implements Unbinder {
  public WaterFragment target;

  /**
   * The four views that get click listeners are kept here so unbind can detach those listeners;
   * the img_add_water view is not stored on the fragment at all.
   */
  public View txtConsView;
  public View imgConsView;
  public View notifyView;
  public View addWaterView;

  /**
   * Must run on the main thread with the root view of the fragment's layout. A lookup whose id is
   * absent, or whose view has the wrong class, throws, so a layout change that drops or retypes
   * one of these views fails here rather than leaving a null field. The description strings only
   * feed those error messages.
   */
  @UiThread
  public WaterFragment_ViewBinding(final WaterFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Both txt_cons and img_cons call onClickCons, so the text and the image act as one button,
    // but each view is bound, cast and wired separately.
    view = Utils.findRequiredView(source, R.id.txt_cons, "field 'txtCons' and method 'onClickCons'");
    fragment.txtCons = Utils.castView(view, R.id.txt_cons, "field 'txtCons'", TextView.class);
    txtConsView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCons();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cons, "field 'imgCons' and method 'onClickCons'");
    fragment.imgCons = Utils.castView(view, R.id.img_cons, "field 'imgCons'", SimpleDraweeView.class);
    imgConsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCons();
      }
    });
    // These views are only assigned and get no listener, so unbind only needs to null the fragment
    // fields for them.
    fragment.listWater = Utils.findRequiredViewAsType(source, R.id.list_water, "field 'listWater'", RecyclerView.class);
    fragment.imgDrinkProgress = Utils.findRequiredViewAsType(source, R.id.img_drink_progress, "field 'imgDrinkProgress'", ImageView.class);
    fragment.txtWaterComplete = Utils.findRequiredViewAsType(source, R.id.txt_water_complete, "field 'txtWaterComplete'", TextView.class);
    fragment.txtWaterTarget = Utils.findRequiredViewAsType(source, R.id.txt_water_target, "field 'txtWaterTarget'", TextView.class);
    fragment.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_adContainer, "field 'flAdContainer'", FrameLayout.class);
    // img_water_cons is cast to TextView, not to an image type; the view at that id must be a
    // TextView or this line throws.
    fragment.imgWaterCons = Utils.findRequiredViewAsType(source, R.id.img_water_cons, "field 'imgWaterCons'", TextView.class);
    fragment.spinView = Utils.findRequiredViewAsType(source, R.id.spinView, "field 'spinView'", SimpleDraweeView.class);
    fragment.rewdView = Utils.findRequiredViewAsType(source, R.id.rewdView, "field 'rewdView'", SimpleDraweeView.class);
    fragment.txtFreeCons = Utils.findRequiredViewAsType(source, R.id.txt_free_cons, "field 'txtFreeCons'", TextView.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    fragment.txtMoreRewd = Utils.findRequiredViewAsType(source, R.id.txt_more_rewd, "field 'txtMoreRewd'", TextView.class);
    fragment.txtRewdTips = Utils.findRequiredViewAsType(source, R.id.txt_rewd_tips, "field 'txtRewdTips'", TextView.class);
    fragment.txtDays = Utils.findRequiredViewAsType(source, R.id.txt_days, "field 'txtDays'", TextView.class);
    // topContentView is taken as a plain View without a cast, so any view type at this id is
    // accepted.
    fragment.topContentView = Utils.findRequiredView(source, R.id.topContentView, "field 'topContentView'");
    fragment.imgUseDay = Utils.findRequiredViewAsType(source, R.id.img_use_day, "field 'imgUseDay'", ConstraintLayout.class);
    fragment.imgWaterConsGld = Utils.findRequiredViewAsType(source, R.id.img_water_cons_gld, "field 'imgWaterConsGld'", SimpleDraweeView.class);
    fragment.txtConAnim = Utils.findRequiredViewAsType(source, R.id.txt_con_anim, "field 'txtConAnim'", TextView.class);
    fragment.llWaterCons = Utils.findRequiredViewAsType(source, R.id.ll_water_cons, "field 'llWaterCons'", LinearLayout.class);
    fragment.floatingImageView = Utils.findRequiredViewAsType(source, R.id.floatingImageView, "field 'floatingImageView'", FloatingImageView.class);
    view = Utils.findRequiredView(source, R.id.main_notify_view, "field 'mainNotifyView' and method 'onClickNotify'");
    fragment.mainNotifyView = Utils.castView(view, R.id.main_notify_view, "field 'mainNotifyView'", MainNotifyView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickNotify();
      }
    });
    fragment.actLeft = Utils.findRequiredViewAsType(source, R.id.act_left, "field 'actLeft'", LinearLayout.class);
    fragment.actRight = Utils.findRequiredViewAsType(source, R.id.act_right, "field 'actRight'", LinearLayout.class);
    fragment.actFitness = Utils.findRequiredViewAsType(source, R.id.act_fitness, "field 'actFitness'", LinearLayout.class);
    // img_add_water is looked up only to attach onClickAddWater; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.img_add_water, "method 'onClickAddWater'");
    addWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickAddWater();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterFragment fragment = this.target;
    // A second call finds target null and throws; clearing target right after the check is what
    // makes that hold.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected while the fragment object lives on, so the
    // fragment must not use them after unbind.
    fragment.txtCons = null;
    fragment.imgCons = null;
    fragment.listWater = null;
    fragment.imgDrinkProgress = null;
    fragment.txtWaterComplete = null;
    fragment.txtWaterTarget = null;
    fragment.flAdContainer = null;
    fragment.imgWaterCons = null;
    fragment.spinView = null;
    fragment.rewdView = null;
    fragment.txtFreeCons = null;
    fragment.scrollView = null;
    fragment.txtMoreRewd = null;
    fragment.txtRewdTips = null;
    fragment.txtDays = null;
    fragment.topContentView = null;
    fragment.imgUseDay = null;
    fragment.imgWaterConsGld = null;
    fragment.txtConAnim = null;
    fragment.llWaterCons = null;
    fragment.floatingImageView = null;
    fragment.mainNotifyView = null;
    fragment.actLeft = null;
    fragment.actRight = null;
    fragment.actFitness = null;

    // The listeners are anonymous classes holding the fragment, so they are removed from the views
    // too. These four fields are never null here, because the constructor either sets all of them
    // or throws.
    txtConsView.setOnClickListener(null);
    txtConsView = null;
    imgConsView.setOnClickListener(null);
    imgConsView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    addWaterView.setOnClickListener(null);
    addWaterView = null;
  }
}
