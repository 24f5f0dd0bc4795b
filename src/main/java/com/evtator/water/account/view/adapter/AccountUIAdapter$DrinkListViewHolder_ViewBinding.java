/*
 * Looks up the account row's icon, name and description views in an inflated row and stores them
 * into a DrinkListViewHolder, then clears them again on unbind. The constructor must run before
 * unbind, and a second unbind throws because the target is already null.
 */
package com.evtator.water.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evtator.water.R;

import butterknife.internal.Utils;

public class AccountUIAdapter$DrinkListViewHolder_ViewBinding implements Unbinder {
  public AccountUIAdapter.DrinkListViewHolder target;

  @UiThread
  public AccountUIAdapter$DrinkListViewHolder_ViewBinding(AccountUIAdapter.DrinkListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.accountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'accountIcon'", ImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.txtDsc = Utils.findRequiredViewAsType(source, R.id.txt_dsc, "field 'txtDsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUIAdapter.DrinkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountIcon = null;
    target.accountName = null;
    target.txtDsc = null;
  }
}
