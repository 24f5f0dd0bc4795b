/*
 * Hosts one web page in a fragment and exposes native bridge methods that the page calls under the
 * names "CJMI" and "water". newInstance packs the URL, title and title-bar flag into the
 * arguments, and onCreate reads them back. buildWebCore must run before registerJsInterface,
 * because the latter throws when webProxy has no bundle; showWebPage then loads mUrl. Most bridge
 * methods move to the UI thread and answer by loading a "javascript:" URL that calls a named
 * function in the page. Ad and modal requests share webDialog and mWebAdHelper, and an EventBus
 * subscription sends the mobile number back after login.
 */
package com.evtator.water.web.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONObject;
import com.evtator.common.api.model.Config;
import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.common.base.web.BaseWebFragment;
import com.evtator.water.R;
import com.evtator.water.account.view.activity.ThirdLoginActivity;
import com.evtator.water.wd.modle.DMItem;
import com.evtator.water.wd.modle.DMPlatformItem;
import com.evtator.water.web.model.EventRepItem;
import com.evtator.water.web.model.EventRepParams;
import com.evtator.water.web.model.ModalCallbackBean;

import ads.core.AdManager;
import ads.launcher.AdActionListener;
import ads.launcher.AdLauncher;
import ads.banner.BannerAdView;
import app.base.api.HttpApi;
import app.web.CustomChromeClient;
import app.web.CustomWebClient;
import app.web.WebContainer;
import lib.app.common.base.web.WebDownloadListener;
import app.web.WebViewBundle;
import app.web.WebViewListener;
import app.event.PlaceholderEvent;
import app.net.useragent.UserAgent;
import app.util.AnalyticsLogger;
import app.util.AppConfig;
import app.update.AppUtils;
import app.util.FileUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import account.api.AccountApi;
import ads.bridge.DelegatingPlayCallback;
import ads.bridge.PlayAdCallback;
import ads.bridge.WebAdBridge;
import app.home.model.IndexHolder;
import water.network.BaseResponseCallback;
import water.network.ResultCallback;
import water.network.UserInfoCallback;
import water.network.WdInfoCallback;
import water.network.WdRecordCallback;
import water.network.WdResponseCallback;
import water.presenter.WaterApi;
import com.alibaba.fastjson.JSON;
import app.net.api.config.ApiUrls;
import com.blankj.utilcode.util.SPUtils;
import ads.core.report.StatusBarHelper;
import ads.common.text.key.KeyBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * mWebView, webProxy, tvTitle, ivGoBackto, frameLayout, flAdTopContainer, flAdContainer and
 * setErrViewState are not declared here, so they come from BaseWebFragment.
 */
public class WebViewFragment extends BaseWebFragment {
    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * The starting URL, empty until onCreate copies it from the arguments. It decides through
     * isAppPage whether the bridge is attached and whether top-level navigations to other hosts
     * are diverted. Later in-place loads from openURI(title, url, openType) do not change it, so
     * those checks and onClickRetry keep using the starting URL.
     */
    public String mUrl = "";
    /**
     * Shown in the title bar only when non-empty. onPageTitle switches the WebView to a hardware
     * layer when this text contains "Lock".
     */
    public String mTitle = "";
    /**
     * Returned by the hasTitleBar() override; stays false when no arguments were given.
     */
    public boolean hasTitleBar;
    /**
     * The modal most recently shown by showEnergyDialog; each new modal replaces the reference. A
     * type-2 ad's listener dismisses whatever dialog this holds when the ad reports action 1.
     */
    public WebDialog webDialog;

    /**
     * Created in initView with the activity and WebView. dispatchPlayAd returns at once while this
     * is null, and playAD logs its analytics event only when it is set.
     */
    public WebAdBridge mWebAdHelper;

    /**
     * The three keys must match those read in onCreate. openURI and openWebPage also pass
     * "KEY_WEB_URL" and "KEY_WEB_TITLE" to WebViewActivity.
     */
    public static WebViewFragment newInstance(String url, String title, boolean hasTitleBar) {
        WebViewFragment f = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        args.putString("KEY_WEB_TITLE", title);
        args.putBoolean("KEY_WEB_NEED_TITLE_BAR", hasTitleBar);
        f.setArguments(args);
        return f;
    }

    /**
     * The URL goes out as ACTION_VIEW with NEW_TASK and CLEAR_TASK, so the handling app starts in
     * a fresh task. When nothing can handle the scheme, the exception is only printed and the page
     * gets no answer.
     */
    private void openWithSystem(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the isRegistered-guarded unregister in onDestroy, so
        // onLoginSuccess can fire only while the fragment exists.
        EventBus.getDefault().register(this);
        // Without arguments the defaults stay: empty URL, empty title and no title bar.
        if (getArguments() != null) {
            mUrl = getArguments().getString("KEY_WEB_URL");
            mTitle = getArguments().getString("KEY_WEB_TITLE");
            hasTitleBar = getArguments().getBoolean("KEY_WEB_NEED_TITLE_BAR");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 登录成功后把手机号回传给web
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(PlaceholderEvent event) {
        // Any PlaceholderEvent triggers this while a user is logged in. Priority 1 runs it before
        // lower-priority main-thread subscribers of the same event. It sends id "2", the case
        // callClientFun handles, so a page that sent the user to log in receives the mobile
        // number, or an empty string when no user info is stored.
        if (UserSession.isLogin()) {
            callBackAuthIntube("2", UserSession.getUserInfo() != null ? UserSession.getUserInfo().mobile : "");
        }
    }

    @Override
    public boolean hasTitleBar() {
        return hasTitleBar;
    }


    @Override
    public void initView() {
        super.initView();

        // With an empty title, the title view keeps whatever BaseWebFragment set.
        if (AppUtils.isNotEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            tvTitle.setTextColor(getResources().getColor(R.color.black_txt_color));
        }

        ivGoBackto.setImageResource(R.mipmap.gt_goback);
        ivGoBackto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives after the fragment has left its activity does nothing.
                if (getActivity() == null) {
                    return;
                }

                getActivity().finish();
            }
        });

        // Built only here, so any ad request that arrives before initView is dropped by
        // dispatchPlayAd.
        mWebAdHelper = new WebAdBridge(getActivity(), mWebView);
    }

    @Override
    public void registerJsInterface() {
        WebContainer webCore = webProxy;
        // webViewBundle is assigned only in buildWebCore, so calling this first fails loudly
        // instead of registering nothing.
        if (webCore.webViewBundle == null) {
            throw new RuntimeException("web core no init");
        }

        WebViewBundle webViewBundle = webCore.webViewBundle;
        WebView webView = webViewBundle.webView;
        // 桥只给应用自己的页面
        if (webView != null && isAppPage(mUrl)) {
            webView.addJavascriptInterface(this, "CJMI");
            webView.addJavascriptInterface(this, "water");
        }
    }

    @Override
    public void buildWebCore() {
        /*
         * 构建WebView
         * 以下构建步骤为必须，特殊需求可以重新构建
         */
        WebContainer webCore = webProxy;

        WebView webView = mWebView;
        // One listener is shared by the chrome client, the page client and the download listener
        // built below, so each of them reports through these callbacks.
        WebViewListener listener = new WebViewListener() {

            @Override
            public void onCustomViewShown(View paramView) {
                // requestFullScreen decides by the current orientation, not by this event alone,
                // so the same call both enters and leaves full screen.
                requestFullScreen(paramView);
            }

            @Override
            public void onPageTitle(WebView view, String title) {
                // buildWebCore starts the WebView with LAYER_TYPE_NONE; only titles containing
                // "Lock" move it to a hardware layer once the page title arrives.
                if (!AppUtils.isEmptyOrNull(mTitle) && mTitle.contains("Lock")) {
                    mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            }

            @Override
            @RequiresApi(api = 23)
            public void onPageError(WebView view, WebResourceRequest request, WebResourceError error) {
                //如果是主框架出错，直接显示出错
                if(request.isForMainFrame()) {
                    // Failures of images, scripts or frames are ignored; only a main-frame failure
                    // shows the error view, with state 1. onClickRetry hides it again.
                    setErrViewState(true, 1);
                }
            }

            @Override
            public void onPageHttpError(WebView view,WebResourceRequest request, WebResourceResponse errorResponse) {
                // errCode stays 0 below API 21, so no error view is shown there. On newer versions
                // only exactly 500 shows state 2; 404 or 503, for example, leave the page as it
                // is.
                int errCode = 0;
                if (Build.VERSION.SDK_INT >= 21) {
                    errCode = errorResponse.getStatusCode();
                }

                //HTTP 500 时显示错误布局
                if(errCode == 500) {
                    setErrViewState(true, 2);
                }
            }

            @Override
            public boolean shouldOverrideRequest(WebView view, WebResourceRequest request) {
                // 带桥的页面不跳到别的站点，别的站点在新的网页里打开（没有桥）
                if (request.isForMainFrame() && isAppPage(mUrl) && !isAppPage(request.getUrl().toString())) {
                    openURI(request.getUrl().toString());
                    return true;
                }
                return false;
            }
        };

        // The bundle is stored in webProxy before the clients are built, because
        // registerJsInterface reads it from there afterwards.
        WebViewBundle webViewBundle = new WebViewBundle();
        webCore.webViewBundle = webViewBundle;
        webViewBundle.webView = webView;

        // 清除缓存
        webView.clearCache(true);
        webView.clearHistory();
        webView.setVerticalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false); //忽略Horizontal
        webView.setVerticalScrollBarEnabled(false);

        /*
         * 注册web事件监听器
         */
        WebChromeClient webChromeClient = new CustomChromeClient(webViewBundle, listener);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(new WebDownloadListener(listener));
        // This is the starting layer type that onPageTitle may later change to hardware.
        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        /*
         * 注册web页面加载监听器
         */
        WebViewClient webViewClient = new CustomWebClient(webViewBundle, listener);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webViewBundle.webView.getSettings();
        webViewBundle.settings = webSettings;
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setAllowContentAccess(true); // 启用或禁止WebView访问内容URL
        // The app cache stays off; its size and path are still set here.
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setDatabaseEnabled(true);
        String appCacheDir = webViewBundle.webView.getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setBuiltInZoomControls(false);
        // 控制内置缩放机制是否被启用
        webSettings.setSupportZoom(false);
        // A wide viewport together with overview mode, set further down, lets pages that declare
        // no viewport zoom out to fit the screen width.
        webSettings.setUseWideViewPort(true);

        // 是否开启JavaScript脚本support
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true); // 允许WebView使用File协议
        // 更改字体显示大小
        webSettings.setTextZoom(100);

        // 设置 localStorage and databases 缓存机制
        webSettings.setDomStorageEnabled(true);
        // 设置加载进来的页面自适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each setter is called only from the API level that introduced it: Safe Browsing control
        // from 26, mixed-content mode from 21.
        if(Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setGeolocationEnabled(true);
        // 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        /**
         *
         * WebView调试网页
         *
         */
        WebView.setWebContentsDebuggingEnabled(true);
    }

    /**
     * 应用自己的页面：http(s)，主机与后端 baseUrl 相同（页面与接口同一主机）
     */
    public static boolean isAppPage(String url) {
        // Returns false when either the URL or the backend base URL is empty. Otherwise it
        // requires scheme http or https and a host equal to the base URL's host, ignoring case.
        // For example, an HTTPS URL whose host differs from the base host only in letter case
        // gives true, whatever its port or path, while a file: or javascript: URL gives false
        // because of its scheme. A base URL without a host always gives false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ApiUrls.getBaseUrl())) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = Uri.parse(ApiUrls.getBaseUrl()).getHost();
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * The id and number are joined by KeyBuilder.build into a single callClientFunCallback call.
     * loadUrl is posted to the UI thread because the WebView must be used from the thread that
     * owns it. Nothing is sent once the fragment is detached.
     */
    public void callBackAuthIntube(final String clntID, final String cellNO) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String callback = KeyBuilder.build("javascript:callClientFunCallback('", clntID, ",", cellNO, "')");
                mWebView.loadUrl(callback);
            }
        });
    }

    /**
     * JS调用：clntId 为 "2" 时，已登录则把手机号返回给web，未登录则跳转登录
     */
    @JavascriptInterface
    public void callClientFun(final String clntId, final String mobile) {
        // JavascriptInterface methods run on a WebView background thread, so the work is posted to
        // the UI thread. Only id "2" is handled, and the mobile argument is not read. A logged-in
        // user's number is returned at once; otherwise ThirdLoginActivity opens with a "fromWeb"
        // extra, and the number is sent later by onLoginSuccess when a PlaceholderEvent arrives.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("2".equals(clntId)) {
                    if (UserSession.isLogin()) {
                        callBackAuthIntube(clntId, UserSession.getUserInfo() != null ? UserSession.getUserInfo().mobile : "");
                    } else {
                        Bundle bundle = KeyBuilder.bundleOf("fromWeb", "fromWeb");
                        AppUtils.startActivityWithExtras(getActivity(), ThirdLoginActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     *  h5关闭当前页面
     */
    @JavascriptInterface
    public void closeMe() {
        // Finishes the whole hosting activity, not just this fragment.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * 读取应用目录下的文件内容
     * @param name 文件名
     */
    @JavascriptInterface
    public void getAppInfo(String name) {
        // The name is appended to the app directory path as-is. isInsideDirectory then compares
        // canonical paths, so a name such as "../x" that resolves outside directory D returns an
        // empty string, and so does a missing file. The contents are decoded with the platform
        // charset and passed through JSON.toJSONString, so the page receives them as a quoted
        // string literal.
        if (getActivity() == null || getActivity().isDestroyed() || mWebView == null) {
            return;
        }
        try {
            String result = "";
            String appDirectory = FileUtils.getAppDirectory();
            File configFile = new File(appDirectory + name);
            if (isInsideDirectory(appDirectory, configFile) && configFile.exists()) {
                byte[] data = FileUtils.readFileBytes(configFile);
                result = new String(data);
            }
            final String finalResult = result;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:getAppInfoCallback(" + JSON.toJSONString(finalResult) + ")");
                }
            });
        } catch (FileNotFoundException e) {
            e.getMessage();
        }

    }

    /**
     * Both paths are canonicalized, resolving ".." and symlinks, and the base gets a trailing
     * separator. That way a sibling such as "D-other" does not pass as inside "D". Any IOException
     * counts as outside.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     *  获取请求头
     */
    @JavascriptInterface
    public void getHeaders() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The header map is serialized to JSON and wrapped in single quotes, so the page
                // gets it as one string argument to getHeadersCallback.
                Map<String, String> headers = UserAgent.buildH5Headers();
                String headersJson = JSON.toJSONString(headers);
                String callback = KeyBuilder.build("javascript:getHeadersCallback('", headersJson, "')");
                mWebView.loadUrl(callback);
            }
        });
    }

    /**
     * 获取当前系统语言环境
     */
    @JavascriptInterface
    public void getLang() {
        // The US build reads the system language and keeps it only if it occurs in the list
        // "de,en,es,fr,in,pt"; for example "fr" is kept and "ja" becomes empty. Other builds read
        // the stored "KEY_LOCALE" preference, split it on "$", and keep only a first part of "hi",
        // so "hi$IN" gives "hi" and "ta$IN" gives empty. Any empty result is reported as "en".
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String language = "";
                if (AppConfig.isUsVersion()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        language = LocaleList.getDefault().get(0).getLanguage();
                    } else {
                        Locale locale = Locale.getDefault();
                        language = locale.getLanguage();
                    }
                    if (!"de,en,es,fr,in,pt".contains(language)) {
                        language = "";
                    }
                } else {
                    String locale = SPUtils.getInstance("LanguageUtils").getString("KEY_LOCALE");
                    if (!TextUtils.isEmpty(locale)) {
                        String[] localeParts = locale.split("\\$");
                        if ("hi".equals(localeParts[0])) {
                            language = localeParts[0];
                        } else {
                            language = "";
                        }
                    } else {
                        language = "";
                    }
                }

                StringBuilder data = KeyBuilder.newBuilder("javascript:getLangCallback('{\"lang\":\"");
                mWebView.loadUrl(data.append(TextUtils.isEmpty(language) ? "en" : language).append("\"}')").toString());
            }
        });
    }

    /**
     * 读取配置项
     */
    @JavascriptInterface
    public void getSysConfDict() {
        // The config list is read on the bridge thread and turned into a code-to-value map.
        // Entries with an empty code are skipped, and a later entry with the same code overwrites
        // an earlier one. If serialization throws, the page receives an empty string.
        if (getActivity() == null || getActivity().isDestroyed() || mWebView == null) {
            return;
        }
        final Map<String, Object> dataMap = new HashMap<>();

        List<Config> configList = AppConfig.loadConfigs();
        if (AppUtils.isCollectionNotEmpty(configList)) {
            for (Config config : configList) {
                if (!AppUtils.isEmptyOrNull(config.code)) {
                    dataMap.put(config.code, config.value);
                }
            }
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    result = AppUtils.toJSONObject(dataMap).toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                StringBuilder builder = KeyBuilder.newBuilder("javascript:getSysConfDictCallback('");
                mWebView.loadUrl(builder.append(result).append("')").toString());
            }
        });

    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUser() {
        // The stored user is serialized as-is, so with no user info the page receives the JSON
        // text null.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserInfoDetail userInfo = UserSession.getUserInfo();
                String userJson = JSON.toJSONString(userInfo);
                String callback  = KeyBuilder.build("javascript:getUserCallback('", userJson, "')");
                mWebView.loadUrl(callback);

            }
        });

    }

    /**
     * 切换首页Tab
     * 切换特效页面
     * @param index 页面序号，5 为特效页面
     */
    @JavascriptInterface
    public void switchPage(final int index) {
        // Index 5 needs a logged-in user. Without one, the login screen opens and this page stays.
        // With one, the "href" value of the "DICT_XT_URL_V2" config opens and this activity
        // finishes. Any other index is shifted down by one before posting, so index 1 becomes
        // IndexHolder(0), and the activity finishes for the IndexHolder subscribers to act on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index == 5) {
                    if (!UserSession.isLogin()) {
                        AppUtils.startActivityNewTask(getActivity(), ThirdLoginActivity.class);
                        return;
                    }

                    String specialHref = AppConfig.getConfigValue("DICT_XT_URL_V2", "href");
                    AppUtils.openWebPage(specialHref, null);
                    getActivity().finish();
                } else {
                    EventBus.getDefault().post(new IndexHolder(index - 1));
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 是否安装了其他APP，用于客户端唤起下载
     */
    @JavascriptInterface
    public void isInstallApp(final String appName) {
        // appName is looked up as a package name. A missing package throws NameNotFoundException,
        // which is caught, so the page receives {"result":0}. An installed package gives
        // {"result":1}, and an empty name gives 0 without a lookup.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isInstallApp = false;
                if (!AppUtils.isEmptyOrNull(appName)) {
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = getActivity().getPackageManager().getPackageInfo(appName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (packageInfo != null) {
                        isInstallApp = true;
                    }
                }

                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("result", isInstallApp ? 1 : 0);
                String result = "";
                try {
                    result = AppUtils.toJSONObject(dataMap).toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                StringBuilder builder = KeyBuilder.newBuilder("javascript:isInstallAppCallback('");
                mWebView.loadUrl(builder.append(result).append("')").toString());
            }
        });
    }

    /**
     * 加载网页
     */
    @Override
    public void showWebPage() {

        // With an empty URL nothing loads, and the WebView stays blank.
        if (AppUtils.isNotEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * 重新加载页面
     */
    @Override
    public void onClickRetry() {
        // Reloads the starting mUrl, even if a same-host page was later loaded in place by
        // openURI, and hides the error view. With an empty URL the error view stays.
        if (AppUtils.isNotEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
            setErrViewState(false ,0);
        }
    }


    /**
     * 请求全屏播放
     */
    private void requestFullScreen(View view) {
        // In portrait, the custom view moves into frameLayout, the WebView is hidden, and
        // landscape is requested. Otherwise portrait is requested, the WebView returns, and the
        // custom view is dropped. The next onCustomViewShown in landscape therefore undoes the
        // previous one.
        if (getActivity() != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                frameLayout.addView(view);
                mWebView.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                //设置全屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                mWebView.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                frameLayout.removeAllViews();
            }
        }
    }

    /**
     * 指定位置，移除广告信息流
     * @param position 1 为顶部容器，其他为底部容器
     */
    @JavascriptInterface
    public void hideAD(final int position) {
        // Position 1 clears the top container and any other value clears the bottom one. A
        // container that is null is skipped.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout flBannerContainer = position == 1 ? flAdTopContainer : flAdContainer;
                if (flBannerContainer != null) {
                    flBannerContainer.removeAllViews();
                    flBannerContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 处理播放广告逻辑
     * @param from 来源
     * @param type 广告类型
     * @param code 广告位
     * @param data JSON 参数
     */
    private void dispatchPlayAd(final String from, final String type, final String code, final String data) {
        // type is converted with AppUtils.toIntSafe, and types 4 and any other values do nothing.
        // Type 1 reads "position" from data, clears the chosen container, adds a new BannerAdView
        // with a fully transparent loading background and loads the banner for code. Type 2 shows
        // slot 1 through AdLauncher with a listener that dismisses webDialog on action 1. Types 3
        // and 5 both show slot 3 without a callback, and type 6 goes through AdManager with a
        // PlayAdCallback.
        if (mWebAdHelper == null) return;

        int adType = AppUtils.toIntSafe(type);
        switch (adType) {
            case 1: // 横幅广告，position 为 1 时放在顶部容器
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject != null) {
                    int position = jsonObject.getIntValue("position");
                    FrameLayout flBannerContainer = position == 1 ? flAdTopContainer : flAdContainer;
                    if (mWebAdHelper.activity != null) {
                        flBannerContainer.removeAllViews();
                        mWebAdHelper.bannerView = new BannerAdView(mWebAdHelper.activity);
                        mWebAdHelper.bannerView.setLoadingBackgroundColor(Color.parseColor("#00ffffff"));
                        mWebAdHelper.bannerView.setLoadingRes(R.mipmap.loading);
                        flBannerContainer.addView(mWebAdHelper.bannerView,
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        flBannerContainer.setVisibility(View.VISIBLE);
                        mWebAdHelper.bannerView.loadBanner(mWebAdHelper.activity, code);
                    }
                }

                break;
            case 2:
                // 广告结束后关闭弹窗
                AdActionListener listener = new AdActionListener() {
                    @Override
                    public void onAdAction(int action) {
                        if (action == 1) {
                            if (webDialog != null) {
                                webDialog.dismiss();
                            }
                        }
                    }
                };
                AdLauncher.getInstance().showAd(1, code, new DelegatingPlayCallback(mWebAdHelper, listener, from, type));
                break;
            case 3:
            case 5:
                AdLauncher.getInstance().showAd(3, code, null);
                break;
            case 6:
                AdManager.getInstance().showAd(5, code, null, new PlayAdCallback(mWebAdHelper, from, type));
                break;
            default:
                break;
        }
    }

    /**
     * 处理模态窗
     * @param from 来源
     * @param type 模态窗类型
     * @param code 广告位
     * @param data 模态窗内容 JSON
     */
    private void dispatchShowModal(String from, String type, String code, String data) {
        // Types 1 and 2 open the same dialog, and the type is passed on so that showModalCallback
        // can echo it back to the page.
        int adType = AppUtils.toIntSafe(type);
        switch (adType) {
            case 1:
            case 2:
                showEnergyDialog(from, type, code, data);

                break;

            default:
                break;
        }
    }


    /**
     * 播放广告
     */
    @JavascriptInterface
    public void playAD(final String from, final String type, final String code, final String data) {
        // Event 60009 is logged on the bridge thread right after the dispatch is queued, for every
        // type, whenever mWebAdHelper exists, even if no ad ends up shown. The try block covers
        // only the scheduling and logging, not the work done later in the Runnable.
        try {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatchPlayAd(from, type, code, data);
                }
            });

            // 广告参数从web层中转，上报所有广告埋点
            if (mWebAdHelper != null) {
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putString("type", type);
                bundle.putString("code", code);
                AnalyticsLogger.logEvent(60009, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 模态窗广告
     */
    @JavascriptInterface
    public void showModal(final String from, final String type, final String code, final String data) {
        // Only posting the Runnable is inside the try block. Errors raised in dispatchShowModal
        // happen later on the UI thread and are not caught here.
        try {
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatchShowModal(from, type, code, data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * title, content and btnText come from the "title", "desc" and "btnText" keys; empty or null
     * data leaves all three as empty strings. The listener is attached right after show. Any
     * button result dismisses the dialog and reports btnPos 1, while a dismissal without a button
     * result sends the page nothing.
     */
    private void showEnergyDialog(final String from, final String type, final String code, final String data) {

        String title = "";
        String content = "";
        String btnText = "";

        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null) {
            title = jsonObject.getString("title");
            content = jsonObject.getString("desc");
            btnText = jsonObject.getString("btnText");
        }

        webDialog = WebDialog.newInstance(title, content, btnText, code);
        webDialog.show(getFragmentManager());

        webDialog.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onResult(int clickType, Object value) {
                webDialog.dismiss();
                showModalCallback(from, type, 1);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 模态窗回调
     * @param btnPos 按钮的位置
     */
    private void showModalCallback(final String from, final String type, final int btnPos) {
        // The page receives the bean serialized to JSON with btnPos, from and type, wrapped in
        // single quotes as a string argument to showModalCallback.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ModalCallbackBean bean = new ModalCallbackBean();
                    bean.setBtnPos(btnPos);
                    bean.setFrom(from);
                    bean.setType(type);
                    String jsonData = JSON.toJSONString(bean);
                    mWebView.loadUrl("javascript:showModalCallback('" + jsonData + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 设置状态栏字体颜色
     */
    @JavascriptInterface
    public void setStatusBarFontColor(boolean fontColor) {
        // The flag goes straight through to setStatusFontColor on the UI thread.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setStatusFontColor(fontColor);
            }
        });
    }

    /**
     * The toast is posted to the UI thread because the bridge call arrives on a background thread.
     */
    @JavascriptInterface
    public void showToast(final String text) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(text);
            }
        });
    }

    /**
     * 设置状态栏字体颜色
     */
    private void setStatusFontColor(boolean fontColor) {
        // Does nothing once the fragment is detached. Otherwise it passes the flag to setDarkFont
        // and sets bar alpha 0.16 before apply() commits the settings.
        if (!(getActivity() == null || isDetached())) {
            StatusBarHelper helper = StatusBarHelper.with(getActivity());
            helper.init();
            helper.setDarkFont(fontColor, 0.0f);
            helper.setBarAlpha(true, 0.16f);
            helper.apply();
        }

    }

    /**
     * 上报H5埋点事件
     */
    @JavascriptInterface
    public void reportTackEvent(final int eventId, final String value) {
        // An empty value logs the event without parameters. Otherwise value is parsed as a JSON
        // object and each entry becomes a string extra, so {"a":1,"b":null} gives a="1" and
        // b=null. If parsing yields null, nothing is logged.
        if (TextUtils.isEmpty(value)) {
            AnalyticsLogger.logEvent(eventId, null);
            return;
        }
        // 上报埋点事件
        Map<String,Object> params = AppUtils.parseJson(value, HashMap.class);
        if (params != null) {
            Bundle bundle = new Bundle();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                bundle.putString(key, params.get(key) == null ? null : params.get(key).toString());
            }
            AnalyticsLogger.logEvent(eventId, bundle);
        }
    }

    /**
     * 用系统方式打开scheme链接
     */
    @JavascriptInterface
    public void openSchemeUrl(final String url) {
        // Posted to the UI thread, where openWithSystem starts the external handler.
        if (getActivity() == null || getActivity().isDestroyed() || mWebView == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openWithSystem(getActivity(), url);
            }
        });
    }

    /**
     * 跳转H5页面
     */
    @JavascriptInterface
    public void openURI(final String url) {
        // AppUtils.openUrl gets the first try. Only when it returns false does a new
        // WebViewActivity open with just the URL and NEW_TASK. shouldOverrideRequest also calls
        // this method, from the WebView client.
        if (getActivity() == null) {
            return;
        }

        if (!AppUtils.openUrl(getActivity(), url)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_URL", url);
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 跳转H5页面
     */
    @JavascriptInterface
    public void openURI(final String title, final String url) {
        // Same as openURI(url), but the title is also passed to the new page.
        if (getActivity() == null) {
            return;
        }

        if (!AppUtils.openUrl(getActivity(), url)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_WEB_TITLE",title);
            bundle.putString("KEY_WEB_URL", url);
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 跳转H5页面
     * @param openType "1" 时打开新页面，否则在当前页面加载（不是应用自己的页面时也打开新页面）
     */
    @JavascriptInterface
    public void openURI(final String title, final String url, final String openType) {
        if (getActivity() == null) {
            return;
        }

        // openType "1" always opens a new page. Any other openType opens a new page for an
        // off-host URL and loads a same-host URL in this WebView, updating the title. For example,
        // openType "0" with a backend-host URL stays here, and with another host it opens a new
        // page. mUrl is not updated in the in-place case.
        if ("1".equals(openType) || !isAppPage(url)) {
            if (!AppUtils.openUrl(getActivity(), url)) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_WEB_TITLE", title);
                bundle.putString("KEY_WEB_URL", url);
                intent.putExtras(bundle);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        } else {
            getActivity().runOnUiThread(() -> {
                tvTitle.setText(title);
                mWebView.loadUrl(url);
            });
        }
    }

    /**
     * 打开新的网页
     * @param extra 事件上报与广告配置 JSON
     */
    public void openWebPage(String title, String url, String extra) {
        // The new page always gets forceTitle and leftToClose set to true, and isShowAD defaults
        // to 0. When extra holds eventReport.click with a non-blank eid, that event is logged at
        // once; a non-numeric eid throws NumberFormatException before any activity starts.
        // eventReport.use is re-serialized and passed as "useStr" only when non-blank.
        Bundle bundle = KeyBuilder.bundleOf("KEY_WEB_URL", url);
        String useStr = "";
        bundle.putString("KEY_WEB_TITLE", TextUtils.isEmpty(title) ? "" : title);
        bundle.putBoolean("forceTitle", true);
        int isShowAD = 0;
        if (!AppUtils.isBlank(extra)) {
            EventRepParams params = AppUtils.parseJson(extra, EventRepParams.class);
            if (params != null && params.getEventReport() != null && params.getEventReport().getClick() != null) {
                EventRepItem click = params.getEventReport().getClick();
                if (!AppUtils.isBlank(click.getEid())) {
                    // 点击事件 id 须为数字
                    AnalyticsLogger.logEvent(Integer.parseInt(click.getEid()), null);
                }
            }
            if (params != null) {
                isShowAD = params.getIsShowAD();
            }
            if (params != null && params.getEventReport() != null && params.getEventReport().getUse() != null) {
                useStr = AppUtils.toJsonString(params.getEventReport().getUse());
            }
        }
        if (!AppUtils.isBlank(useStr)) {
            bundle.putString("useStr", useStr);
        }
        bundle.putInt("isShowAD", isShowAD);
        bundle.putBoolean("leftToClose", true);
        AppUtils.startActivityWithExtras(getActivity(), WebViewActivity.class, bundle);
    }

    /**
     * JS调用，打开新的网页
     */
    @JavascriptInterface
    public void openWebview(final String title, final String url, final String extra) {
        // A blank URL is ignored. Otherwise openWebPage runs on the UI thread.
        if (AppUtils.isBlank(url) || getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openWebPage(title, url, extra);
            }
        });
    }

    /**
     * 请求 WD 接口相关功能
     * @param type 1.获取会员信息 2.绑定账号 3.获取配置信息 4.提交视频信息 5.获取发布历史
     * @param json 请求参数 JSON
     */
    @JavascriptInterface
    public void requestWDAcion(int type, String url, final String json, final String platform) {
        // url is appended to the backend base URL as a relative path. Each type sends its response
        // to a fixed page function: 1 memberInfoCallback by GET through AccountApi, 2
        // bindAccntCallback by POST, 3 configWDCallback by GET, 4 submitWDCallback by POST, 5
        // historyWDCallback by GET. Any other type does nothing. Each callback checks the activity
        // again when the response arrives, because the request can finish after the fragment has
        // left.
        switch (type) {
            // 获取会员信息
            case 1:
                ResultCallback uiResult = new ResultCallback() {
                    @Override
                    public void onResult(final String response) {
                        if (getActivity() == null) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:memberInfoCallback('" + response + "')");
                            }
                        });
                    }
                };


                String getUserInfoUrl = ApiUrls.getBaseUrl() + url;
                HttpApi uiHttpApi = new AccountApi();
                UserInfoCallback uiCallback = new UserInfoCallback(uiResult);
                uiHttpApi.getPlain(getUserInfoUrl, uiCallback);
                break;

            // 获取配置信息
            case 3:
                ResultCallback ciResult = new ResultCallback() {
                    @Override
                    public void onResult(final String response) {
                        if (getActivity() == null) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:configWDCallback('" + response + "')");
                            }
                        });
                    }
                };

                // 拼接参数
                String getConfigUrl = ApiUrls.getBaseUrl() + url;
                HttpApi ciHttpApi = new WaterApi();
                WdInfoCallback ciCallback = new WdInfoCallback(ciResult);
                ciHttpApi.getPlain(getConfigUrl, ciCallback);
                break;

            // 绑定账号接口
            case 2:
                // An empty json returns without a request, so bindAccntCallback is never called.
                if (TextUtils.isEmpty(json)) return;

                //转化成map
                HashMap paramsBind = createRequestParams(json);

                // 回调
                ResultCallback bindResult = new ResultCallback() {
                    @Override
                    public void onResult(final String response) {
                        if (getActivity() == null) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:bindAccntCallback('" + response + "')");
                            }
                        });
                    }
                };

                // 拼接参数
                String bindAccntUrl = ApiUrls.getBaseUrl() + url;
                HttpApi bindHttpApi = new WaterApi();
                BaseResponseCallback bindCallback = new BaseResponseCallback(bindResult);
                bindHttpApi.postWithParams(bindAccntUrl, paramsBind, bindCallback);
                break;

            // 提交视频信息
            case 4:
                // Both JSON arguments are required. Only the item's id, platform and pf are
                // posted; the parsed platform item and this fragment go to WdResponseCallback
                // instead.
                if (TextUtils.isEmpty(json) || TextUtils.isEmpty(platform)) return;

                DMItem item = AppUtils.parseJson(json, DMItem.class);
                DMPlatformItem platItem = AppUtils.parseJson(platform, DMPlatformItem.class);
                //转化成map
                HashMap params = new HashMap<>();
                params.put("configId", item.getId());
                params.put("platform", item.getPlatform());
                params.put("pf", item.getPf());

                // 回调
                ResultCallback submit = new ResultCallback() {
                    @Override
                    public void onResult(final String response) {
                        if (getActivity() == null) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:submitWDCallback('" + response + "')");
                            }
                        });
                    }
                };

                // 拼接参数
                String submitUrl = ApiUrls.getBaseUrl() + url;
                HttpApi submitHttpApi = new WaterApi();
                WdResponseCallback submitCallback = new WdResponseCallback(submit, this, item, platItem);
                submitHttpApi.postWithParams(submitUrl, params, submitCallback);
                break;

            // 获取发布历史
            case 5:
                // 回调
                ResultCallback record = new ResultCallback() {
                    @Override
                    public void onResult(final String response) {
                        if (getActivity() == null) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:historyWDCallback('" + response + "')");
                            }
                        });
                    }
                };

                // 拼接参数
                String historyUrl = ApiUrls.getBaseUrl() + url;
                HttpApi recordHttpApi = new WaterApi();
                WdRecordCallback recordCallback = new WdRecordCallback(record);
                recordHttpApi.getPlain(historyUrl, recordCallback);
                break;
        }
    }

    /**
     * Flattens the top level of a JSON object into a map. Strings, ints, doubles and booleans
     * become strings, nested objects become maps, and arrays become lists of maps. Any other value
     * becomes "": {"a":1,"d":null,"n":10000000000} gives a="1", d="" (JSONObject.NULL) and n="" (a
     * Long). An array element that is not an object throws JSONException, which is caught, and the
     * entries read so far are returned; malformed JSON gives an empty map.
     */
    private HashMap createRequestParams(String json) {
        HashMap result = new HashMap<>();
        if (AppUtils.isEmptyOrNull(json)) {
            return result;
        }

        try {
            org.json.JSONObject object = new org.json.JSONObject(json);

            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof String) {
                    result.put(key, value.toString());
                } else if (value instanceof Integer) {
                    result.put(key, value.toString());
                } else if (value instanceof Double) {
                    result.put(key, value.toString());
                } else if (value instanceof Boolean) {
                    result.put(key, value.toString());
                } else if (value instanceof JSONArray) {
                    //数组处理
                    JSONArray arr = ((JSONArray) value);

                    List list = new ArrayList<>();
                    int len = arr.length();
                    if (len > 0) {
                        org.json.JSONObject valObj = null;
                        for (int i = 0; i < len; i++) {
                            valObj = arr.getJSONObject(i);
                            list.add(AppUtils.toHashMap(valObj));
                        }
                    }
                    result.put(key, list);
                } else if (value instanceof org.json.JSONObject) {
                    result.put(key, AppUtils.toHashMap((org.json.JSONObject) value));
                } else if (!(value instanceof Object[])) {
                    result.put(key, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
