/*
 * Supplies the account tab for the home screen: a title read from string resources, two icon
 * resource ids, and one account fragment created in the constructor and returned on every request.
 */
package app.home.tabs;

import com.evtator.water.R;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evtator.water.account.view.fragment.AccountFragment;

public class AccountTab implements HomeTab {

    public Context context;
    public AccountFragment fragment;

    public AccountTab(Context context) {
        this.context = context;
        // Created eagerly, so each call to getFragment hands back this same instance.
        this.fragment = new AccountFragment();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.tab_account);
    }

    @Override
    public int[] getIconIds() {
        return new int[]{R.mipmap.ic_tab_account, R.mipmap.ic_tab_account_selected};
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
