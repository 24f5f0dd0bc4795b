/*
 * Describes the water tab for the home screen: a title read from string resources, two icon
 * resource ids, and a water fragment created in the constructor and returned unchanged by every
 * getFragment call.
 */
package app.home.tabs;

import com.evtator.water.R;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evtator.water.water.view.WaterFragment;

public class WaterTab implements HomeTab {

    public Context context;
    public WaterFragment fragment;

    public WaterTab(Context context) {
        this.context = context;
        this.fragment = new WaterFragment();
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.tab_water);
    }

    @Override
    public int[] getIconIds() {
        return new int[]{R.mipmap.ic_tab_water, R.mipmap.ic_tab_water_selected};
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
