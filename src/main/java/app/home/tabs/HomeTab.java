/*
 * Contract for one home-screen tab: its title, its icon ids and its content fragment.
 */
package app.home.tabs;

import androidx.fragment.app.Fragment;

public interface HomeTab {
    String getTitle();

    int[] getIconIds();

    Fragment getFragment();
}
