package app.home.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evtator.water.account.view.fragment.AccountFragment;

/**
 * Home tab whose fragment is created once in the constructor, so every getFragment call returns
 * that same instance.
 */
public class AccountTab implements HomeTab {

    public Context context;
    public AccountFragment fragment;

    public AccountTab(Context context) {
        this.context = context;
        this.fragment = new AccountFragment();
    }

    @Override
    public String getTitle() {
        return context.getString(2131689786);
    }

    @Override
    public int[] getIconIds() {
        return new int[]{2131558475, 2131558476};
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
