/*
 * ButterKnife binding for RebitDialog. The constructor looks up its six views by id and assigns
 * them to the dialog's public fields, and unbind sets them back to null. A binding can be unbound
 * only once.
 */
package com.evtator.water.wd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtator.water.R;

public class RebitDialog_ViewBinding implements Unbinder {
  public RebitDialog target;

  @UiThread
  public RebitDialog_ViewBinding(RebitDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.imgLight = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'imgLight'", ImageView.class);
    target.playNow = Utils.findRequiredViewAsType(source, R.id.play_now, "field 'playNow'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.img_rewd_cons = Utils.findRequiredViewAsType(source, R.id.img_rewd_cons, "field 'img_rewd_cons'", SimpleDraweeView.class);
    target.imgCo = Utils.findRequiredViewAsType(source, R.id.img_co, "field 'imgCo'", SimpleDraweeView.class);
    target.wdRate = Utils.findRequiredViewAsType(source, R.id.wd_rate, "field 'wdRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebitDialog target = this.target;
    // A second unbind call ends here with an exception, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call fails at the check above.
    this.target = null;

    target.imgLight = null;
    target.playNow = null;
    target.img = null;
    target.img_rewd_cons = null;
    target.imgCo = null;
    target.wdRate = null;
  }
}
