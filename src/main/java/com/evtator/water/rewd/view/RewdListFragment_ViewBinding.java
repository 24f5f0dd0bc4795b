/*
 * Fills the fragment's view fields with views found by id in the given root and wires the coin
 * label and coin icon to onClickCons through debouncing click listeners. The constructor sets
 * every field; unbind reverses this by nulling the fields and detaching both listeners, and it may
 * run only once.
 */
package com.evtator.water.rewd.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RewdListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already released.
     */
    public RewdListFragment target;
    /**
     * The two clickable views are kept here because unbind must still reach them after the
     * target's fields are nulled.
     */
    public View txtConsView;
    public View imgCosView;

    @UiThread
    public RewdListFragment_ViewBinding(final RewdListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the view is missing or of another type; the
        // description string names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dish_swipe_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.listRewd = Utils.findRequiredViewAsType(source, R.id.list_rewd, "field 'listRewd'", RecyclerView.class);
        // Found once and then cast, since this view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.txt_cons, "field 'txtCons' and method 'onClickCons'");
        target.txtCons = Utils.castView(view, R.id.txt_cons, "field 'txtCons'", TextView.class);
        txtConsView = view;
        // The debouncing listener drops repeat clicks delivered before the current one is handled,
        // so rapid taps call onClickCons once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCons();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cos, "field 'img_cos' and method 'onClickCons'");
        target.img_cos = Utils.castView(view, R.id.img_cos, "field 'img_cos'", SimpleDraweeView.class);
        imgCosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCons();
            }
        });
        target.txtConAnim = Utils.findRequiredViewAsType(source, R.id.txt_con_anim, "field 'txtConAnim'", TextView.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.imgRightIcon = Utils.findRequiredViewAsType(source, R.id.img_right_icon, "field 'imgRightIcon'", SimpleDraweeView.class);
        target.txtFreeCons = Utils.findRequiredViewAsType(source, R.id.txt_free_cons, "field 'txtFreeCons'", TextView.class);
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'txtTitle'", TextView.class);
    }

    /**
     * Throws on a second call. Nulling the fields lets the fragment release its views, and
     * clearing the listeners lets the views release the target.
     */
    @Override
    @CallSuper
    public void unbind() {
        RewdListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.listRewd = null;
        target.txtCons = null;
        target.img_cos = null;
        target.txtConAnim = null;
        target.flAdContainer = null;
        target.imgRightIcon = null;
        target.txtFreeCons = null;
        target.titleBar = null;
        target.imgBack = null;
        target.txtTitle = null;

        txtConsView.setOnClickListener(null);
        txtConsView = null;
        imgCosView.setOnClickListener(null);
        imgCosView = null;
    }
}
