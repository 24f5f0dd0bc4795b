package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.max.adcontent.interstitial.InterstitialAdActivity;
import com.evtator.max.adcontent.video.VideoAdActivity;
import com.evtator.water.main.guide.GuideActivity;
import com.evtator.water.main.view.CheckinGtDialog;
import com.evtator.water.main.view.CheckinRewdDialog;
import com.evtator.water.main.view.CheckinRewdDialogAdListener;
import com.evtator.water.main.view.CheckinRewdDialogAdResponseListener;
import com.evtator.water.main.view.GetRewdDialog;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.NewUserDialog;
import com.evtator.water.main.view.StarScoreDialog;
import com.evtator.water.main.view.StartActivity;
import com.evtator.water.main.view.WarningDialog;
import com.evtator.water.main.view.dialog.PermissionDialog;
import com.evtator.water.rewd.view.RewdListFragment;
import com.evtator.water.water.view.AddDrinkWaterDialog;
import com.evtator.water.web.view.WebViewActivity;
import com.evtator.water.web.view.WebViewFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import ads.launcher.AdLauncher;
import app.net.api.config.ApiUrls;
import app.update.AppUtils;
import app.util.AppConfig;
import app.util.DateUtils;
import app.util.SoundPlayer;
import app.util.UserSession;
import app.util.cache.CacheManager;
import backend.BackendServer;

/** The main-screen jobs M4-M18 through the app's own code, the ad stand-ins and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenJobsTest {
    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        BackendServer.clock = Clock.systemDefaultZone();
        BackendServer.organicWorkMode = false;
    }

    /** Runs the app until it starts an activity of the given class, and returns its intent. */
    private Intent next(Class<?> type) throws Exception {
        for (int i = 0; i < 300; i++) {
            AppRun.settle(100);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    /** The launcher, then the main screen it opens. */
    private MainActivity launch() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        // a new member is welcomed once the main screen has loaded
        if (!BackendServer.organicWorkMode) {
            dialog(NewUserDialog.class);
        }
        return main.get();
    }

    /** Runs the app until the condition holds (at most 30 s). */
    private void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            AppRun.settle(100);
        }
    }

    private <T extends DialogFragment> T dialog(Class<T> type) throws Exception {
        return dialog(main.get(), type);
    }

    /** The showing dialog of that type on that screen, after waiting for it. */
    private <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    return type.cast(f);
                }
            }
            AppRun.settle(100);
        }
        return null;
    }

    /** Watches the ad the app opened to its end (the stand-in ads run on the main looper's clock). */
    private void watchAd(Class<? extends Activity> type) throws Exception {
        ActivityController<? extends Activity> ad = Robolectric.buildActivity(type, next(type)).setup();
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        ad.pause().stop().destroy();
        AppRun.settle(2000);
    }

    /** Taps the dialog's view once it takes taps (some wait for their data). */
    private void tap(DialogFragment d, int id) throws Exception {
        View v = d.getDialog().findViewById(id);
        until(v::hasOnClickListeners);
        v.performClick();
    }

    private String text(DialogFragment d, int id) {
        return ((TextView) d.getDialog().findViewById(id)).getText().toString();
    }

    /** How many pictures with that id under the view show their image. */
    private static long pictures(View root, int id) {
        List<View> found = new ArrayList<>();
        AppRun.collect(root, id, found);
        return found.stream().filter(v -> ((SimpleDraweeView) v).getHierarchy().hasImage()).count();
    }

    /** M4 welcome, M5 check-in after an interstitial, M7 the reward popup, M8 the coins refreshed. */
    @Test
    public void welcomeThenCheckinRewardsCoins() throws Exception {
        launch();
        NewUserDialog welcome = dialog(NewUserDialog.class);
        assertNotNull(welcome);
        assertEquals(false, CacheMemoryUtils.getInstance().get("IS_NEWUSER" + UserSession.getUserId()));
        tap(welcome, R.id.play_now);
        assertEquals(1, main.get().mViewPager.getCurrentItem());
        CheckinRewdDialog checkin = dialog(CheckinRewdDialog.class);
        assertEquals("+ 50", text(checkin, R.id.txt_rewd_cons));
        // each day's picture shows: a resource (days to check in) or the backend's (days with an extra)
        View days = checkin.getDialog().getWindow().getDecorView();
        until(() -> pictures(days, R.id.accountIcon) == 7);
        assertEquals(7L, pictures(days, R.id.accountIcon));
        tap(checkin, R.id.do_next);
        watchAd(InterstitialAdActivity.class);
        assertEquals("Great +50 coins", text(dialog(GetRewdDialog.class), R.id.txt_rewd_title));
        assertEquals(DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                CacheMemoryUtils.getInstance().get("LAST_SIGNIN_DATA" + UserSession.getUserId()));
        until(() -> UserSession.getUserInfo().account.pf == 50);
        assertEquals(50, UserSession.getUserInfo().account.pf);
    }

    /** M4: a stored new-user entry that cannot be read back counts as a new user, who is welcomed. */
    @Test
    public void unreadableNewUserEntryCountsAsNew() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent intent = next(MainActivity.class);
        CacheDiskUtils.getInstance().put("IS_NEWUSER" + UserSession.getUserId(), "not a Boolean".getBytes());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertNotNull(dialog(NewUserDialog.class));
    }

    /** M6: the next day's check-in has an extra reward, paid after a rewarded video. */
    @Test
    public void extraCheckinRewardAfterVideo() throws Exception {
        launch();
        dialog(NewUserDialog.class).dismiss();
        tap(dialog(CheckinRewdDialog.class), R.id.do_next);
        watchAd(InterstitialAdActivity.class);
        dialog(GetRewdDialog.class);
        BackendServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        CheckinRewdDialog.newInstance(null).show(main.get().getSupportFragmentManager());
        tap(dialog(CheckinRewdDialog.class), R.id.do_next);
        watchAd(InterstitialAdActivity.class);
        tap(dialog(CheckinGtDialog.class), R.id.do_next);
        watchAd(VideoAdActivity.class);
        until(() -> UserSession.getUserInfo().account.pf == 50 + 60 + 100);
        assertEquals(50 + 60 + 100, UserSession.getUserInfo().account.pf);
    }

    /** M6: an extra check-in answered 1002 after its dialog has closed still asks for the login. */
    @Test
    public void extraCheckinLoginAnswerAfterTheDialogClosed() throws Exception {
        CheckinRewdDialogAdListener ad = new CheckinRewdDialogAdListener(CheckinRewdDialog.newInstance(null), null);
        new CheckinRewdDialogAdResponseListener(ad).onFailure(1002, "");
        AppRun.settle(100);
        assertEquals(app.getString(R.string.please_login_main), ShadowToast.getTextOfLatestToast());
    }

    /** One press of the back key on the permission explanation is reported once. */
    @Test
    public void permissionDialogReportsBackOnce() throws Exception {
        launch();
        PermissionDialog permission = PermissionDialog.newInstance(new ArrayList<>(List.of(Manifest.permission.READ_PHONE_STATE)));
        List<Integer> results = new ArrayList<>();
        permission.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onResult(int code, Object data) {
                results.add(code);
            }

            @Override
            public void onDismiss() {
            }
        });
        permission.show(main.get().getSupportFragmentManager());
        AppRun.settle(500);
        permission.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        permission.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of(1), results);
    }

    /** M9: an organic install stays in work mode until the attribution reaches the server. */
    @Test
    public void attributionLeavesWorkMode() throws Exception {
        BackendServer.organicWorkMode = true;
        launch();
        assertEquals(2, main.get().mPagerAdapter.getCount());
        next(GuideActivity.class);
        // what the attribution SDK leaves for the app
        CacheManager.getInstance().put("key_kochava_reffer", "{\"os\":\"android\",\"app\":\"Water\",\"source\":\"kochava\",\"ad\":\"summer\"}");
        CacheManager.getInstance().put("key_kochava_campaign", "summer");
        until(() -> main.get().mPagerAdapter.getCount() == 5);
        assertFalse(AppConfig.isWorkModeOn());
        assertEquals(5, main.get().mPagerAdapter.getCount());
        assertEquals(ApiUrls.getBaseUrl(), ApiUrls.sourceUrl);
    }

    /** M10: config and ad config refresh every 30 minutes; DICT_APP_RESTART_TIME restarts the app. */
    @Test
    public void configRefreshAndScheduledRestart() throws Exception {
        launch();
        Object params = AdLauncher.getInstance().globalParams;
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        until(() -> params != AdLauncher.getInstance().globalParams);
        assertNotSame(params, AdLauncher.getInstance().globalParams);
        ShadowLooper.idleMainLooper(6, TimeUnit.HOURS);
        next(StartActivity.class);
    }

    /** M11: the update prompt's button opens the new version's page. */
    @Test
    public void updatePromptOpensTheNewVersion() throws Exception {
        launch();
        View button = main.get().getWindow().getDecorView().findViewById(R.id.tvWarningBtn);
        button.performClick();
        assertEquals("Update", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("title"));
        assertFalse(button.isAttachedToWindow());
    }

    /** M12: closing a task's page pins its shortcut; M13: the shortcut verifies the task and opens its page. */
    @Test
    public void taskShortcutIsPinnedAndOpensTheTask() throws Exception {
        launch();
        main.get().pageTabLayout.recyclerView.getChildAt(3).performClick();
        AppRun.settle(2000);
        RewdListFragment rewards = (RewdListFragment) main.get().pageTabList.get(3).getFragment();
        until(() -> rewards.listAdapter.rewdItemList.size() > 0);
        TasksItem task = rewards.listAdapter.rewdItemList.stream().filter(t -> t.getId() == 2001L).findFirst().get();
        rewards.onClickTask(task);
        Robolectric.buildActivity(WebViewActivity.class, next(WebViewActivity.class)).setup().pause().stop().destroy();
        AppRun.settle(1000);
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("Trusted Tarot", pinned.get(0).getShortLabel().toString());
        main.get().onNewIntent(pinned.get(0).getIntent());
        assertEquals(task.getHref(), next(WebViewActivity.class).getStringExtra("KEY_WEB_URL"));
    }

    /** M14: the game tab's reminder asks for the calendar, then puts the next spin into it. */
    @Test
    public void drinkReminderGoesIntoTheCalendar() throws Exception {
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(List.of(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{7L}});
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        launch();
        main.get().pageTabLayout.recyclerView.getChildAt(1).performClick();
        AppRun.settle(2000);
        main.get().findViewById(R.id.btn_next_tips).performClick();
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        main.get().onRequestPermissionsResult(MainActivity.REQUEST_PERMISSION_CALENDAR,
                new String[]{Manifest.permission.WRITE_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(7L, resolver.getInsertStatements().get(0).getContentValues().get(CalendarContract.Events.CALENDAR_ID));
        assertEquals(CalendarContract.Events.CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
    }

    /** M15: after a withdrawal a member who never rated is asked; five stars go to the store page. */
    @Test
    public void rateTheAppAfterWithdrawal() throws Exception {
        launch();
        AppUtils.openWebPage(AppConfig.getConfigValue("DICT_XT_URL_V2", "href"), null);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next(WebViewActivity.class)).setup().get();
        WebViewFragment page = web.webViewFragment;
        page.requestWDAcion(2, "/wd/bind", "{\"platform\":2,\"account\":\"98765\",\"name\":\"Ann\"}", "");
        until(() -> String.valueOf(shadowOf(page.mWebView).getLastLoadedUrl()).startsWith("javascript:bindAccntCallback"));
        BackendServer.credit(Long.parseLong(UserSession.getUserId()), 7000);
        page.requestWDAcion(4, "/wd/submit", "{\"id\":21,\"platform\":2,\"pf\":6000,\"title\":\"Rs 50\",\"amt\":\"0.60\",\"displayRb\":\"0\"}", "{\"platform\":2}");
        ((RatingBar) dialog(web, StarScoreDialog.class).getDialog().findViewById(R.id.rating_bar)).setRating(5);
        until(() -> UserSession.getUserInfo().isScored == 1);
        assertEquals(1, UserSession.getUserInfo().isScored);
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    /** M17: the push sounds download into the cache, and the reward popup plays one. */
    @Test
    public void pushSoundsAreDownloadedAndPlayed() throws Exception {
        launch();
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // the system's download service: fetch each request, mark it done, announce it
        for (long id = 0; shadowOf(downloads).getRequest(id) != null; id++) {
            DownloadManager.Request request = shadowOf(downloads).getRequest(id);
            File file = new File(shadowOf(request).getDestination().getPath());
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                Files.write(file.toPath(), in.readAllBytes());
            }
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            AppRun.settle(200);
        }
        String sound = new File(app.getExternalCacheDir(), "sounds/push_sound.mp3").getPath();
        assertTrue(new File(sound).isFile());
        SoundPlayer.getInstance().playPushSound();
        assertTrue(((ShadowSoundPool) shadowOf(SoundPlayer.getInstance().soundPool)).wasPathPlayed(sound));
    }

    /** M18: a drink reward whose ad was closed early shows the "watch it all" warning; try again closes it. */
    @Test
    public void closedAdShowsTryAgainWarning() throws Exception {
        launch();
        main.get().findViewById(R.id.img_add_water).performClick();
        AppRun.settle(1000);
        // the drink dialog: a cup, then OK
        DialogFragment drink = dialog(AddDrinkWaterDialog.class);
        ((androidx.recyclerview.widget.RecyclerView) drink.getDialog().findViewById(R.id.listCups)).getChildAt(2).performClick();
        tap(drink, R.id.btnOk);
        // closed before its play time is up
        Robolectric.buildActivity(InterstitialAdActivity.class, next(InterstitialAdActivity.class)).setup().pause().stop().destroy();
        WarningDialog warning = dialog(WarningDialog.class);
        assertEquals(app.getString(R.string.ad_incomplete), text(warning, R.id.txt_content));
        tap(warning, R.id.txt_once_again);
        AppRun.settle(500);
        assertFalse(warning.isAdded());
    }
}
