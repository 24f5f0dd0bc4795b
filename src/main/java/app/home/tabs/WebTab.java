/*
 * Describes a tab with a fixed title whose web fragment is built lazily, on the first request,
 * from a link read from app configuration.
 */
package app.home.tabs;

import com.evtator.water.R;

import androidx.fragment.app.Fragment;

import app.util.AppConfig;

import com.evtator.water.web.view.WebViewFragment;

public class WebTab implements HomeTab {

    public WebViewFragment fragment;

    @Override
    public String getTitle() {
        return "Iphone11";
    }

    @Override
    public int[] getIconIds() {
        return new int[]{R.mipmap.ic_tab_web, R.mipmap.ic_tab_web_selected};
    }

    @Override
    public Fragment getFragment() {
        // Built only once; later calls reuse it, so a changed config link takes effect only for a
        // new WebTab.
        if (fragment == null) {
            String link = AppConfig.getConfigValue("DICT_TAB3_LINK", "href");
            fragment = WebViewFragment.newInstance(link, "", false);
        }
        return fragment;
    }
}
