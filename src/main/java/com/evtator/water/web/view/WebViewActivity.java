/*
 * Hosts a WebViewFragment that shows a web page, with the URL, title and title-bar choice taken
 * from the launching Intent's extras and from the URL's own query parameters. initView reads and
 * adjusts these values before it adds the fragment, because the fragment is built from them. The
 * extras can also trigger an interstitial ad and an analytics event on open. On destroy, a task
 * item that was passed in is posted on the default EventBus. Back moves through the WebView's
 * history before it closes the activity.
 */
package com.evtator.water.web.view;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.view.activity.BaseActivity;
import com.alibaba.fastjson.JSON;
import com.evtator.water.R;
import com.evtator.water.web.model.EventRepItem;

import ads.launcher.AdLauncher;
import app.util.AnalyticsLogger;

import app.util.AppConfig;
import app.home.model.TaskHolder;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.contentView)
    public RelativeLayout contentView;

    public String url = "";
    public String title = "";
    public boolean hasTitleBar;
    /**
     * Optional task from KEY_WEB_OBJ, posted on destroy when present.
     */
    public TasksItem tasksItem;
    public boolean leftToClose;
    public WebViewFragment webViewFragment;


    private void initFragment() {
        webViewFragment = WebViewFragment.
                newInstance(url, title, hasTitleBar);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.contentView, webViewFragment);
        transaction.commit();
    }

    private void initUrlAndTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Missing keys give null here, which replaces the empty defaults of url and title.
        url = bundle.getString("KEY_WEB_URL");
        title = bundle.getString("KEY_WEB_TITLE");
        hasTitleBar = bundle.getBoolean("KEY_WEB_NEED_TITLE_BAR");
        tasksItem = (TasksItem) bundle.getSerializable("KEY_WEB_OBJ");
        // Whenever the URL is non-empty, the screen parameter overrides the KEY_WEB_NEED_TITLE_BAR
        // extra, so that extra only counts when there is no URL.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (null != uri) {
                // screen=1 hides the title bar, anything else shows it
                String screenOrientation = uri.getQueryParameter("screen");
                if (!TextUtils.isEmpty(screenOrientation)) {
                    if (screenOrientation.equals("1")) {
                        hasTitleBar = false;
                    } else if (screenOrientation.equals("2")) {
                        hasTitleBar = true;
                    } else {
                        hasTitleBar = true;
                    }
                } else {
                    hasTitleBar = true;
                }
                // A title from the extras wins, and the URL's title parameter is only a fallback.
                if (TextUtils.isEmpty(title)) {
                    title = uri.getQueryParameter("title");
                }
            }
            String token = "";
            if (AppConfig.isWorkModeOn()) {
                token = "_ir=1";
            }
            if (!TextUtils.isEmpty(token)) {
                if (url.contains("?")) {
                    url += "&" + token;
                } else {
                    url += "?" + token;
                }
            }
        }
        // Extras of pages opened by the page itself (openWebview)
        if (bundle.getBoolean("forceTitle")) {
            // forceTitle is checked after the screen parameter, so it turns the title bar on even
            // for screen=1.
            hasTitleBar = true;
        }
        leftToClose = bundle.getBoolean("leftToClose");
        if (bundle.getInt("isShowAD") == 1) {
            AdLauncher.getInstance().showAd(3, "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", null);
        }
        EventRepItem use = JSON.parseObject(bundle.getString("useStr"), EventRepItem.class);
        // The event id is logged only when it is all digits: "105" logs event 105, while "abc" or
        // an empty id logs nothing.
        if (use != null && !TextUtils.isEmpty(use.getEid()) && TextUtils.isDigitsOnly(use.getEid())) {
            AnalyticsLogger.logEvent(Integer.parseInt(use.getEid()), null);
        }
    }


    @Override
    public String getActivityId() {
        return WebViewActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    public void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // initUrlAndTitle must run before initFragment, which passes url, title and hasTitleBar
        // into the new fragment.
        initUrlAndTitle();
        initFragment();
    }

    @Override
    public void setStatusBar() {
        setStatusBarBlack();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        if (null != tasksItem) {
            EventBus.getDefault().post(new TaskHolder(tasksItem));
        }
        super.onDestroy();
    }

    /**
     * Back steps back through the page history, unless the page was opened with leftToClose.
     */
    @Override
    public void onBackPressed() {
        // The null checks cover a fragment whose WebView does not exist yet, and in that case back
        // falls through to the default behaviour.
        if (!leftToClose && webViewFragment != null && webViewFragment.mWebView != null && webViewFragment.mWebView.canGoBack()) {
            webViewFragment.mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
}
