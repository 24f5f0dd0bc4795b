/*
 * Starts the app from StartActivity with a chosen intent and follows it into the activity the
 * splash launches, then checks tabs, deep links, session and config effects. launch keeps each
 * controller in started, so close can tear down every screen after the test, and it returns the
 * second controller's activity. Waits are built from AppRun.settle in 100 ms steps and capped by
 * loop counts: 30 s for the splash and 10 s for await. The work-mode and restart tests call
 * AppConfig and AdConfigRequestHelper directly instead of going through a screen.
 */
package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;

import com.evtator.common.api.model.AccountData;
import com.evtator.common.api.model.Config;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;
import com.evtator.water.web.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.model.IndexHolder;
import app.home.presenter.AdConfigRequestHelper;
import app.net.api.config.ApiUrls;
import app.util.AppConfig;
import app.util.UserSession;
import app.util.cache.CacheManager;

/** The start (M1, M2), the main screen's tabs (M3) and the forced logout (M16). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Controllers in start order: index 0 is the splash and index 1 is the activity it opened.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void close() {
        // Each goes through pause, stop and destroy, so no screen outlives its test.
        for (ActivityController<? extends Activity> c : started) c.pause().stop().destroy();
    }

    /** A fresh install started by the intent: the splash, until the next activity it starts is up. */
    private Activity launch(Intent intent) throws Exception {
        AppRun.startBackend();
        started.add(Robolectric.buildActivity(StartActivity.class, intent).setup());
        // 300 rounds of 100 ms give the splash up to 30 s to start something.
        for (int i = 0; i < 300; i++) {
            AppRun.settle(100);
            // getNextStartedActivity takes the next intent Robolectric recorded; it stays null
            // until the splash calls startActivity.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The class is loaded from the intent's component and built with that intent, so
                // its extras reach the new activity.
                started.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                // One more second lets the new screen make its first calls before the test
                // inspects it.
                AppRun.settle(1000);
                // Index 1 relies on launch running once per test, so that started holds only the
                // splash before this add.
                return started.get(1).get();
            }
        }
        throw new AssertionError("the splash started nothing");
    }

    private MainActivity main() throws Exception {
        return (MainActivity) launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static void tapTab(MainActivity main, int index) throws Exception {
        // Taps the tab bar's list child at the index, then settles for a second so the switch and
        // its loads can run.
        main.pageTabLayout.recyclerView.getChildAt(index).performClick();
        AppRun.settle(1000);
    }

    /** Runs the app until the condition holds (at most 10 s). */
    private static boolean await(BooleanSupplier condition) throws Exception {
        // 100 × 100 ms; it returns the condition's last value, so the caller's assertTrue reports
        // a timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) AppRun.settle(100);
        return condition.getAsBoolean();
    }

    private static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // Only the part before the first space is kept, so any suffix after a space in a title is
        // dropped.
        for (int i = 0; i < main.pageTabList.size(); i++) titles.add(main.pageTabList.get(i).getTitle().split(" ")[0]);
        return titles;
    }

    @Test
    public void m1_launcherActivatesFetchesConfigAndOpensMain() throws Exception {
        Activity next = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(next instanceof MainActivity);
        // The splash must have finished itself after starting the main screen.
        assertTrue(started.get(0).get().isFinishing());
        assertNotNull(UserSession.getToken());
        // AppConfig reads the value field of the served DICT_WORK_MODE entry, which is "1" here.
        assertEquals("1", AppConfig.getConfigValue("DICT_WORK_MODE", "value"));
        assertEquals("default", CacheManager.getInstance().get("KEY_SOURCE_FIREBASE", "")); // Remote Config has no source
    }

    @Test
    public void m2_openUrlLinkOpensTheWebPage() throws Exception {
        AppRun.startBackend();
        String page = ApiUrls.getBaseUrl() + "/h5/page.html?title=News";
        // The page address is percent-encoded into the openUrl parameter of the app's own scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evtatorwater://open?openUrl=" + Uri.encode(page)));
        Activity web = launch(link);
        assertTrue(web instanceof WebViewActivity);
        assertEquals(page, web.getIntent().getStringExtra("KEY_WEB_URL"));
        // The web view's current URL only has to begin with the page address, so anything appended
        // after it still passes.
        assertTrue(find(web).getUrl().startsWith(page));
    }

    /** A link to another site's page is not opened in the app's web page; the splash goes on to the main screen. */
    @Test
    public void m2_linkToAnotherSiteOpensNoWebPage() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evtatorwater://open?openUrl=https%3A%2F%2Fwww.example.com%2Fnews"));
        assertTrue(launch(link) instanceof MainActivity);
    }

    private static WebView find(Activity a) {
        // A breadth-first walk: children are appended while the list is scanned, so the first
        // WebView in level order is returned.
        List<android.view.View> all = new ArrayList<>(Collections.singletonList(a.getWindow().getDecorView()));
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof WebView) return (WebView) all.get(i);
            if (all.get(i) instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) all.get(i);
                for (int j = 0; j < g.getChildCount(); j++) all.add(g.getChildAt(j));
            }
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void m3_fullModeTabsSwitchByTapAndByEvent() throws Exception {
        MainActivity main = main();
        assertEquals(List.of("Water", "Free", "Iphone11", "More", "Me"), tabTitles(main));
        tapTab(main, 1);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(1, main.pageTabLayout.tabAdapter.currentTab);

        assertTrue(await(() -> UserSession.getUserInfo() != null)); // loaded on resume; now forgotten
        UserSession.saveUserInfo(null);
        // IndexHolder(4) on the default EventBus switches to tab 4, the account tab, which must
        // reload the member cleared above.
        EventBus.getDefault().post(new IndexHolder(4));
        AppRun.settle(1000);
        assertEquals(4, main.mViewPager.getCurrentItem());
        assertEquals(4, main.pageTabLayout.tabAdapter.currentTab);
        assertTrue(await(() -> UserSession.getUserInfo() != null)); // the account tab reloaded the member

        // Index 5 is past the five tabs, so the pager stays on 4; this is checked at once, without
        // settling.
        EventBus.getDefault().post(new IndexHolder(5)); // no such tab
        assertEquals(4, main.mViewPager.getCurrentItem());
    }

    /** After a work-mode change rebuilds the tabs, a tab switch is still handled once. */
    @Test
    public void m3_tabsRebuiltAfterModeChangeSwitchOnce() throws Exception {
        MainActivity main = main();
        // Rebuilds the tabs; the count below must grow by exactly one, so a tap handled twice
        // after the rebuild fails the test.
        main.configChangeRoundMode();
        AppRun.settle(1000);
        long before = webTabEvents();
        tapTab(main, 2);
        assertEquals(1, webTabEvents() - before);
    }

    private static long webTabEvents() {
        // ShadowLog keeps every log line of the test, so the difference before and after one tap
        // isolates that tap's wt_40008 events.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.startsWith("event wt_40008 ")).count();
    }

    @Test
    public void m3_workModeShowsWaterAndAccountOnly() throws Exception {
        // ADB_ENABLED=1 turns work mode on whatever the served config says, so only Water and Me
        // remain.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        MainActivity main = main();
        assertEquals(List.of("Water", "Me"), tabTitles(main));
        assertTrue(await(() -> UserSession.getUserInfo() != null)); // loaded on resume; now forgotten
        UserSession.saveUserInfo(null);
        // Index 1 is now the account tab, which reloads the member cleared just above.
        tapTab(main, 1);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(await(() -> UserSession.getUserInfo() != null));
    }

    @Test
    public void m16_a401AnswerLogsTheMemberOut() throws Exception {
        MainActivity main = main();
        AccountData expired = new AccountData();
        expired.token = "expired";
        // Replaces the session with one the backend rejects; the account tab's request then gets a
        // 401 and the app clears the token.
        UserSession.saveSession(expired);
        tapTab(main, 4); // the account tab asks for the member
        assertTrue(await(() -> UserSession.getToken() == null));
    }

    @Test
    public void workModeGate_servedConfigAndDevice() {
        Config mode = new Config();
        mode.code = "DICT_WORK_MODE";
        // The stored value is JSON: "0" turns work mode on, "1" turns it off, and ADB_ENABLED=1
        // turns it back on even with "1".
        mode.value = "{\"value\":\"0\"}";
        AppConfig.saveConfigs(Collections.singletonList(mode));
        assertTrue(AppConfig.isWorkModeOn());
        mode.value = "{\"value\":\"1\"}";
        AppConfig.saveConfigs(Collections.singletonList(mode));
        assertFalse(AppConfig.isWorkModeOn());
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(AppConfig.isWorkModeOn());
    }

    @Test
    public void restartTimeWithSpacesOrADecimalRestarts() throws Exception {
        AppRun.startBackend();
        Config restart = new Config();
        restart.code = "DICT_APP_RESTART_TIME";
        // Leading and trailing spaces and a decimal: after scheduleRestart(null), 1500 ms of
        // settling is enough for StartActivity to be the next activity started.
        restart.value = " 1.5 ";
        AppConfig.saveConfigs(Collections.singletonList(restart));
        new AdConfigRequestHelper().scheduleRestart(null);
        AppRun.settle(1500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
