/*
 * Binds DailyChallDialog to its layout. The constructor fills the five view fields that initView
 * uses and routes the continue button through a debouncing listener to onClickContinue. unbind
 * clears those fields and the listener, and it throws if called a second time.
 */
package com.evtator.water.game.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evtator.water.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DailyChallDialog_ViewBinding implements Unbinder {
  public DailyChallDialog target;

  public View viewContinue;

  @UiThread
  public DailyChallDialog_ViewBinding(final DailyChallDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a type mismatch throws here and names the field, so a layout that lacks one
    // of these views fails at bind time rather than in initView.
    target.txtRewdTitle = Utils.findRequiredViewAsType(source, R.id.txt_rewd_title, "field 'txtRewdTitle'", TextView.class);
    target.txtPlayGt = Utils.findRequiredViewAsType(source, R.id.txt_play_gt, "field 'txtPlayGt'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickContinue'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyChallDialog target = this.target;
    // Reached only on a second call, because the next line nulls target during the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRewdTitle = null;
    target.txtPlayGt = null;
    target.pbProgress = null;
    target.txtProgress = null;
    target.txtTime = null;

    // Detaching the listener releases the anonymous class's hold on the dialog.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
