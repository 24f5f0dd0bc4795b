/*
 * Drives the app's web page and withdrawal features end to end under Robolectric: each test boots
 * the start screen with launch, follows the chain of started activities with next, builds each one
 * itself with start, and then clicks views or calls the WebViewFragment bridge methods directly.
 * Answers to the page are read back with js, which polls the web view's last loaded javascript:
 * URL. Analytics events are checked with logged through the FirebaseAnalytics log tag.
 * AppRun.settle is called between steps and inside every polling loop, and each loop stops after a
 * fixed number of rounds.
 */
package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtator.common.url.UrlListAdapter;
import com.evtator.water.account.view.activity.ThirdLoginActivity;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;
import com.evtator.water.wd.view.WDTipActivity;
import com.evtator.water.web.view.WebDialog;
import com.evtator.water.web.view.WebViewActivity;
import com.evtator.water.web.view.WebViewFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.home.model.IndexHolder;
import app.net.api.config.ApiUrls;
import app.update.AppUtils;
import app.util.AppConfig;
import app.util.FileUtils;
import app.util.UserSession;

/** The web and withdrawal jobs B1-B8 through the app's own code and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    /**
     * The Robolectric application, fetched again in setUp before every test; its shadow records
     * the activities the app starts, which next reads.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the AppRun backend is started before any screen is built.
        AppRun.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The start screen activates the device and loads the config, then hands over to the main screen. */
    private void launch() throws Exception {
        // setup() takes the start screen through create, start and resume; its hand-over to
        // MainActivity is only recorded as an intent, which next waits for and discards, so tests
        // that need the main screen build it themselves.
        Robolectric.buildActivity(StartActivity.class).setup();
        next(MainActivity.class);
    }

    /** Runs the app until it starts an activity of the given class, and returns its intent. */
    private Intent next(Class<? extends Activity> type) throws Exception {
        // Up to 300 rounds of settle(100); getNextStartedActivity removes each intent it returns,
        // so intents for other classes are dropped here and a later call cannot find them.
        for (int i = 0; i < 300; i++) {
            AppRun.settle(100);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        // Reached once all 300 rounds pass without the wanted class being started.
        throw new AssertionError("not started: " + type.getName());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Builds the activity from the intent the app produced, so its extras reach it, and runs
        // it to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a link in the in-app web page, as AppUtils.openWebPage does, and returns its fragment. */
    private WebViewFragment open(String url) throws Exception {
        // The second argument is passed as null; the WebViewActivity start that openWebPage causes
        // is picked up by next and built by start.
        AppUtils.openWebPage(url, null);
        WebViewActivity activity = start(WebViewActivity.class, next(WebViewActivity.class));
        AppRun.settle(100);
        // Reads the activity's webViewFragment field directly, after one settle round so the
        // fragment is in place.
        return activity.webViewFragment;
    }

    /** Waits for the page's javascript function fn to be called, and returns its argument. */
    private String js(WebView webView, String fn) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Only the most recent load counts, so a call to fn is found only while it is still
            // the last URL loaded.
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url != null && url.startsWith("javascript:" + fn + "(")) {
                // For fn = memberInfoCallback and a URL javascript:memberInfoCallback('{...}'),
                // fn.length() + 12 skips the 11 characters of "javascript:" plus the opening
                // parenthesis, and the closing parenthesis is cut off, leaving '{...}' with its
                // quotes; that is why assertions compare against texts such as '{}'.
                return url.substring(fn.length() + 12, url.length() - 1);
            }
            AppRun.settle(100);
        }
        throw new AssertionError(fn + " not called, last: " + shadowOf(webView).getLastLoadedUrl());
    }

    /** The ad positions, as the main screen loads them. */
    private static void loadAdPositions() throws Exception {
        // Requests the ad configuration with a null argument, as the main screen does.
        new app.home.presenter.AdConfigRequestHelper().scheduleRestart(null);
        // Polls up to 50 rounds until the common banner position is known, and returns without
        // error if it never appears.
        for (int i = 0; i < 50 && ads.config.AdConfigProvider.getChannelBean("AD_POSITION_COMMON_BANNER") == null; i++) {
            AppRun.settle(100);
        }
    }

    private boolean logged(int event) {
        // The trailing space in "event wt_<number> " stops a shorter number matching a longer one:
        // for 5010 the prefix "event wt_5010 " does not match a line starting "event wt_50101 ".
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event wt_" + event + " "));
    }

    /** B1: the coin balance opens the tip screen; without a member it asks for login, then goes on to the withdrawal page. */
    @Test
    public void withdrawalStartsAfterLogin() throws Exception {
        launch();
        // launch does not build MainActivity, so it is built here; settle(1000) lets it finish
        // loading before its coin view is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000);
        main.findViewById(R.id.txt_cons).performClick();
        WDTipActivity tip = start(WDTipActivity.class, next(WDTipActivity.class));
        tip.findViewById(R.id.next).performClick();
        ThirdLoginActivity login = start(ThirdLoginActivity.class, next(ThirdLoginActivity.class));
        // Clicking customGplusBtn starts an activity for result; its class is taken from the
        // recorded intent, that activity is built and run, and its result code and intent are
        // handed back to the login screen by hand with receiveResult.
        login.findViewById(R.id.customGplusBtn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(Class.forName(signIn.intent.getComponent().getClassName())
                .asSubclass(Activity.class), signIn.intent).setup().get();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // After the sign-in result, the flow must go on to WebViewActivity with the DICT_XT_URL_V2
        // href as its KEY_WEB_URL extra, and the tip screen must be finishing.
        Intent web = next(WebViewActivity.class);
        assertTrue(UserSession.isLoggedIn());
        assertEquals(AppConfig.getConfigValue("DICT_XT_URL_V2", "href"), web.getStringExtra("KEY_WEB_URL"));
        assertTrue(tip.isFinishing());
    }

    /** B2: the page's withdrawal actions 1-5 reach the backend and their answers are handed back to the page. */
    @Test
    public void withdrawalActionsAnswerThePage() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_XT_URL_V2", "href"));
        // Each action number sends the path and its two JSON texts to the backend, and each answer
        // arrives through its own page callback, which js waits for.
        page.requestWDAcion(1, "/member", "", "");
        assertTrue(js(page.mWebView, "memberInfoCallback").contains("\"pf\":0"));
        page.requestWDAcion(2, "/wd/bind", "{\"platform\":2,\"account\":\"98765\",\"name\":\"Ann\"}", "");
        assertTrue(js(page.mWebView, "bindAccntCallback").contains("\"code\":200"));
        page.requestWDAcion(3, "/wd/info", "", "");
        assertTrue(js(page.mWebView, "configWDCallback").contains("\"account\":\"98765\""));
        // The new member starts with pf 0; crediting 7000 and then submitting the option costing
        // pf 6000 leaves 7000 − 6000 = 1000, which the last member query checks.
        backend.BackendServer.credit(Long.parseLong(UserSession.getUserId()), 7000);
        String option = "{\"id\":21,\"platform\":2,\"pf\":6000,\"title\":\"Rs 50\",\"amt\":\"0.60\",\"displayRb\":\"0\"}";
        page.requestWDAcion(4, "/wd/submit", option, "{\"platform\":2,\"name\":\"Paytm\"}");
        assertTrue(js(page.mWebView, "submitWDCallback").contains("\"amt\":\"0.60\""));
        page.requestWDAcion(5, "/wd/record", "", "");
        assertTrue(js(page.mWebView, "historyWDCallback").contains("\"amt\":\"0.60\""));
        page.requestWDAcion(1, "/member", "", "");
        assertTrue(js(page.mWebView, "memberInfoCallback").contains("\"pf\":1000"));
    }

    /** B2: a submit beyond the balance is refused by the server; the page gets "{}" and the message shows. */
    @Test
    public void submitBeyondBalanceIsRefused() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_XT_URL_V2", "href"));
        page.requestWDAcion(2, "/wd/bind", "{\"platform\":1,\"account\":\"ann@example.com\",\"name\":\"Ann\"}", "");
        js(page.mWebView, "bindAccntCallback");
        // No coins were credited here, so the option costing pf 10000 is over the balance.
        page.requestWDAcion(4, "/wd/submit", "{\"id\":11,\"platform\":1,\"pf\":10000}", "{\"platform\":1}");
        // The refused submit still calls the page, with an empty JSON object in quotes.
        assertEquals("'{}'", js(page.mWebView, "submitWDCallback"));
        // The server's refusal message is shown as a toast, read back here.
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
    }

    /** B3: a page opens another page with its extras: forced title bar, close on back, an interstitial, the use event. */
    @Test
    public void pageOpensPageWithItsExtras() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        // isShowAD 1 asks for an interstitial, and the click and use event ids 50101 and 50102 are
        // both checked through logged below.
        String extra = "{\"isShowAD\":1,\"eventReport\":{\"click\":{\"eid\":\"50101\"},\"use\":{\"eid\":\"50102\"}}}";
        page.openWebview("Lucky", ApiUrls.getBaseUrl() + "/h5/page.html?screen=1", extra);
        Intent intent = next(WebViewActivity.class);
        WebViewActivity opened = start(WebViewActivity.class, intent);
        // hasTitleBar and leftToClose are read straight from the opened activity's fields.
        assertTrue(opened.hasTitleBar);
        assertTrue(opened.leftToClose);
        assertEquals("Lucky", opened.webViewFragment.tvTitle.getText().toString());
        // The title view's parent must be shown, not only the text set.
        assertTrue(((View) opened.webViewFragment.tvTitle.getParent()).isShown());
        assertTrue(logged(50101) && logged(50102));
        // next already took the WebViewActivity intent off the queue, so the interstitial has to
        // be started after it to be found here.
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().contains("Interstitial"));
    }

    /** B4: in full mode the main screen has the Web tab, which shows the configured page. */
    @Test
    public void webTabShowsTheConfiguredPage() throws Exception {
        launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(1000);
        // The third item of the tab bar's recycler view, index 2, is clicked.
        main.pageTabLayout.recyclerView.getChildAt(2).performClick();
        AppRun.settle(1000);
        WebViewFragment tab = null;
        // The last WebViewFragment in the fragment list is kept; if none is found tab stays null
        // and the assertion below throws.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) tab = (WebViewFragment) f;
        }
        assertEquals(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"), shadowOf(tab.mWebView).getLastLoadedUrl());
        // Event 40008 must have been logged by this point.
        assertTrue(logged(40008));
    }

    /** B5: the bridge under both names; its utilities answer the page or act as named. */
    @Test
    public void bridgeUtilitiesAnswerThePage() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        // The same fragment object must be registered as the javascript interface under both
        // names, CJMI and water.
        assertSame(page, shadowOf(page.mWebView).getJavascriptInterface("CJMI"));
        assertSame(page, shadowOf(page.mWebView).getJavascriptInterface("water"));
        page.getLang();
        assertEquals("'{\"lang\":\"en\"}'", js(page.mWebView, "getLangCallback"));
        page.getSysConfDict();
        assertTrue(js(page.mWebView, "getSysConfDictCallback").contains("DICT_XT_URL_V2"));
        // The app's own package is certainly installed, so the answer must be result 1.
        page.isInstallApp(app.getPackageName());
        assertEquals("'{\"result\":1}'", js(page.mWebView, "isInstallAppCallback"));
        page.openURI("Rules", ApiUrls.getBaseUrl() + "/h5/page.html");
        assertEquals("Rules", next(WebViewActivity.class).getStringExtra("KEY_WEB_TITLE"));
        // The listener is registered only around switchPage so it hears just that switch;
        // switchPage(3) must post index 2, one lower, and finish the web activity.
        TabListener listener = new TabListener();
        EventBus.getDefault().register(listener);
        page.switchPage(3);
        AppRun.settle(100);
        EventBus.getDefault().unregister(listener);
        assertEquals(2, listener.index);
        assertTrue(page.getActivity().isFinishing());
    }

    /** B5: another site's page gets no bridge. */
    @Test
    public void otherSitesPageGetsNoBridge() throws Exception {
        launch();
        WebViewFragment page = open("https://www.example.com/news");
        // For a URL outside the app's base address neither interface name may be registered.
        assertNull(shadowOf(page.mWebView).getJavascriptInterface("CJMI"));
        assertNull(shadowOf(page.mWebView).getJavascriptInterface("water"));
    }

    /** B5: a file's text reaches the page whole, quotes and line breaks included. */
    @Test
    public void appInfoHandsTheFileTextOver() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        // External storage is marked mounted before getAppDirectory is asked for its path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The directory path is joined to the file name without a separator, so it must already
        // end with one for getAppInfo("note.txt") to find the file.
        File file = new File(FileUtils.getAppDirectory() + "note.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "Ann's\nnote".getBytes());
        page.getAppInfo("note.txt");
        // The expected answer is a double-quoted JSON string with the apostrophe kept and the line
        // break escaped as backslash n, unlike the single-quoted answers of other callbacks.
        assertEquals("\"Ann's\\nnote\"", js(page.mWebView, "getAppInfoCallback"));
    }

    /** B5: the page's events are reported with number and flag values too. */
    @Test
    public void pageEventsWithNumbersAreReported() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        // Number and boolean values in the JSON must appear in the log line as level=3 and
        // won=true, next to the string value.
        page.reportTackEvent(50120, "{\"level\":3,\"won\":true,\"from\":\"game\"}");
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("event wt_50120 ") && l.msg.contains("level=3") && l.msg.contains("won=true")));
    }

    /** What the main screen hears when the page switches its tab. */
    public static class TabListener {
        /**
         * Stays -1 until an IndexHolder event arrives, so a missing post shows as -1 in the
         * assertion.
         */
        int index = -1;

        /**
         * With no thread mode given, EventBus delivers on the posting thread.
         */
        @Subscribe
        public void on(IndexHolder holder) {
            index = holder.index;
        }
    }

    /** B5: asked for the member's phone without a member, the page opens the login screen. */
    @Test
    public void clientFunctionAsksForLogin() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        // Client function "2" with an empty argument; with no member signed in, the login screen
        // must be started with its fromWeb extra set to "fromWeb".
        page.callClientFun("2", "");
        assertEquals("fromWeb", next(ThirdLoginActivity.class).getStringExtra("fromWeb"));
    }

    /** B6: showModal opens the web dialog with its texts and an MREC ad; its button answers the page. */
    @Test
    public void showModalOpensTheDialog() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        // The ad positions are loaded first, as the main screen would have them, before an ad
        // position is named to showModal.
        loadAdPositions();
        page.showModal("energy", "1", "AD_POSITION_WEB_MREC", "{\"title\":\"Energy\",\"desc\":\"Watch to refill\",\"btnText\":\"Refill\"}");
        AppRun.settle(500);
        // webDialog is read from the fragment's field after settle(500).
        WebDialog dialog = page.webDialog;
        assertEquals("Energy", dialog.txtTitle.getText().toString());
        assertEquals("Watch to refill", dialog.txtContent.getText().toString());
        assertFalse(dialog.isCancelable());
        // Waits up to 50 rounds of 200 ms for the container's inner frame to hold a MaxAdView;
        // first gives null until then.
        for (int i = 0; i < 50 && !(first(dialog.flAdContainer) instanceof com.applovin.mediation.ads.MaxAdView); i++) {
            AppRun.settle(200);
        }
        assertTrue(first(dialog.flAdContainer) instanceof com.applovin.mediation.ads.MaxAdView);
        // The button answers the page with btnPos 1 and the from and type that were given to
        // showModal.
        dialog.txtOnceAgain.performClick();
        AppRun.settle(100);
        assertEquals("'{\"btnPos\":1,\"from\":\"energy\",\"type\":\"1\"}'", js(page.mWebView, "showModalCallback"));
    }

    private static View first(FrameLayout container) {
        // Looks two levels down: the container's first child must itself be a FrameLayout with at
        // least one child, and that inner child is returned.
        View banner = container.getChildCount() == 0 ? null : container.getChildAt(0);
        // Any other shape, such as an empty container or a first child that is not a FrameLayout,
        // gives null, so the callers' instanceof checks stay false.
        return banner instanceof FrameLayout && ((FrameLayout) banner).getChildCount() > 0 ? ((FrameLayout) banner).getChildAt(0) : null;
    }

    /** B7: playAD puts a banner into the asked container, hideAD takes it away; a rewarded video reports to the page. */
    @Test
    public void pageAdsStartAndHide() throws Exception {
        launch();
        WebViewFragment page = open(AppConfig.getConfigValue("DICT_TAB3_LINK", "href"));
        loadAdPositions();
        // The {"position":1} option puts the banner into the top container, the same one hideAD(1)
        // empties below.
        page.playAD("home", "1", "AD_POSITION_COMMON_BANNER", "{\"position\":1}");
        for (int i = 0; i < 50 && !(first(page.flAdTopContainer) instanceof com.applovin.mediation.ads.MaxAdView); i++) {
            AppRun.settle(200);
        }
        assertEquals(View.VISIBLE, page.flAdTopContainer.getVisibility());
        assertTrue(first(page.flAdTopContainer) instanceof com.applovin.mediation.ads.MaxAdView);
        // Event 60009 must have been logged once the banner is in place.
        assertTrue(logged(60009));
        page.hideAD(1);
        AppRun.settle(100);
        assertEquals(0, page.flAdTopContainer.getChildCount());
        // The rewarded video position starts an activity instead of filling a container; its class
        // is read from the next started intent.
        page.playAD("home", "2", "AD_POSITION_COMMON_RWDVIDEO", "{}");
        AppRun.settle(200);
        Intent video = shadowOf(app).getNextStartedActivity();
        ActivityController<? extends Activity> ad = Robolectric.buildActivity(
                Class.forName(video.getComponent().getClassName()).asSubclass(Activity.class), video).setup();
        // The ad activity runs for up to 40 rounds until it finishes itself, then goes through
        // pause, stop and destroy before the page's answer, code 200 with the call's from and
        // type, is read.
        for (int i = 0; i < 40 && !ad.get().isFinishing(); i++) {
            AppRun.settle(100);
        }
        ad.pause().stop().destroy();
        assertEquals("'{\"code\":200,\"from\":\"home\",\"type\":\"2\"}'", js(page.mWebView, "playADCallback"));
    }

    /** B8: a row of the server list switches the app to that server. */
    @Test
    public void urlRowSwitchesTheServer() throws Exception {
        // The current base URL is saved, because the row click changes the value ApiUrls hands
        // out, and it is set back at the end.
        String base = ApiUrls.getBaseUrl();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        UrlListAdapter adapter = new UrlListAdapter();
        list.setAdapter(adapter);
        adapter.setData(Arrays.asList(base, "http://127.0.0.1:1/water"));
        // The list is not attached to a window, so measure and layout are called by hand; without
        // layout the adapter creates no rows and getChildAt(1) gives null.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        // Row 1 is the second address in the data, so after the click it must be the base URL.
        list.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:1/water", ApiUrls.getBaseUrl());
        ApiUrls.setBaseUrl(base);
    }
}
