package app.home.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evtator.water.water.view.WaterFragment;

/**
 * Home tab whose fragment is created once in the constructor, so every getFragment call returns
 * that same instance.
 */
public class WaterTab implements HomeTab {

    public Context context;
    public WaterFragment fragment;

    public WaterTab(Context context) {
        this.context = context;
        this.fragment = new WaterFragment();
    }

    @Override
    public String getTitle() {
        return context.getString(2131689789);
    }

    @Override
    public int[] getIconIds() {
        return new int[]{2131558477, 2131558478};
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
