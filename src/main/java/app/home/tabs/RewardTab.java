/*
 * Describes the reward tab, whose fragment is created once in the constructor and whose title
 * depends on app configuration.
 */
package app.home.tabs;

import com.evtator.water.R;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.util.AppConfig;

import com.evtator.water.rewd.view.RewdListFragment;

public class RewardTab implements HomeTab {

    public Context context;
    public RewdListFragment fragment;

    public RewardTab(Context context) {
        this.context = context;
        this.fragment = new RewdListFragment();
    }

    @Override
    public String getTitle() {
        // Work mode comes first and returns the plain free label without consulting the word list.
        if (AppConfig.isWorkModeOn()) {
            return context.getString(R.string.tab_free);
        }
        String[] array = AppConfig.getWordList();
        // Without a word list the fixed fallback is returned; otherwise entry 16 is appended after
        // a space, so the list needs at least 17 entries.
        if (array == null) {
            return "More Gt";
        }
        return context.getString(R.string.tab_more) + " " + array[16];
    }

    @Override
    public int[] getIconIds() {
        return new int[]{R.mipmap.ic_tab_reward, R.mipmap.ic_tab_reward_selected};
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
