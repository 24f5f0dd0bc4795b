/*
 * Describes the game tab for the home screen, whose fragment is built once in the constructor and
 * whose title joins a localized prefix with an entry from the configured word list.
 */
package app.home.tabs;

import com.evtator.water.R;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.util.AppConfig;

import com.evtator.water.game.view.GameFragment;

public class GameTab implements HomeTab {

    public Context context;
    public GameFragment fragment;

    public GameTab(Context context) {
        this.context = context;
        this.fragment = new GameFragment();
    }

    @Override
    public String getTitle() {
        String[] array = AppConfig.getWordList();
        // With no word list the fixed fallback title is used; otherwise the third entry, index 2,
        // is appended after a space, so the list needs at least three entries.
        if (array == null) {
            return "Free C";
        }
        return context.getString(R.string.tab_free) + " " + array[2];
    }

    @Override
    public int[] getIconIds() {
        return new int[]{R.mipmap.ic_tab_game, R.mipmap.ic_tab_game_selected};
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
