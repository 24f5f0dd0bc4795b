package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtator.common.api.model.UserInfoDetail;
import com.evtator.common.widget.FloatingImageView;
import com.evtator.max.adcontent.interstitial.InterstitialAdActivity;
import com.evtator.water.main.guide.GuideActivity;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;
import com.evtator.water.water.view.WaterFragment;
import com.evtator.water.wd.view.WDTipActivity;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ads.common.text.key.KeyBuilder;
import app.util.DateUtils;
import app.util.UserSession;
import app.water.presenter.WaterPrefs;
import backend.BackendServer;

/**
 * The water tab jobs W1-W5 through the app as it starts (launcher, main screen, water tab in
 * front) against the backend replacement. Each test runs on its own backend day, so the shared
 * member's drinks and daily rewards of one test do not reach another.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterJobsTest {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private WaterFragment tab;

    /**
     * Back to the real day; pending taps' re-enabling runs before the looper is dropped; the
     * screens close, so their event subscriptions do not outlive the test.
     */
    @After
    public void tearDown() throws Exception {
        BackendServer.clock = Clock.systemDefaultZone();
        AppRun.settle(100);
        while (stack.size() > 1) {
            closeTop();
        }
        stack.get(0).pause().stop().destroy();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the app for the given seconds, starting each activity it starts, closing finished ones. */
    private void follow(double seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            } else if (top().isFinishing() && stack.size() > 1) {
                closeTop();
            }
        }
    }

    /** The top screen goes; the one below comes back to the front before the top is destroyed, as on a phone. */
    private void closeTop() {
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1).pause();
        stack.get(stack.size() - 1).restart().resume();
        done.stop().destroy();
    }

    /** The launcher, then the main screen with the water tab, on the backend's day today+day. */
    private void launch(int day) throws Exception {
        AppRun.startBackend();
        BackendServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(day));
        stack.add(Robolectric.buildActivity(StartActivity.class).setup());
        for (int i = 0; i < 30 && stack.size() < 2; i++) {
            follow(1);
        }
        follow(3);
        if (top() instanceof GuideActivity) {
            ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0).performClick();
            follow(1);
        }
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaterFragment) tab = (WaterFragment) f;
        }
        assertNotNull(tab);
    }

    private View view(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.evtator.water");
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        return v != null ? v : tab.getView().findViewById(id);
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private RecyclerView records() {
        return (RecyclerView) view("list_water");
    }

    /** Taps the add button, picks the cup at the position and confirms. */
    private void drink(int cup) throws Exception {
        view("img_add_water").performClick();
        follow(1);
        ((RecyclerView) view("listCups")).getChildAt(cup).performClick();
        view("btnOk").performClick();
    }

    private String opened() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("KEY_WEB_URL");
    }

    private int shownPf() {
        return Integer.parseInt(text("txt_cons").split(" ")[0]);
    }

    /** W1: today's total against the target, the reward row, the records with the next drink, the broadcast bar. */
    @Test
    public void w1TodaysStatus() throws Exception {
        launch(101);
        assertEquals("0 ml", text("txt_water_complete"));
        assertEquals("2000 ml", text("txt_water_target"));
        assertEquals("+20 coins", text("img_water_cons"));
        assertEquals(1, records().getChildCount());
        assertEquals(View.VISIBLE, view("main_notify_view").getVisibility());
        assertEquals(View.VISIBLE, view("img_add_water").getVisibility());
    }

    /** W2: four cups; the interstitial watched to the end claims the drink's task reward. */
    @Test
    public void w2LogDrinkAndGetItsReward() throws Exception {
        launch(102);
        int pf = shownPf();
        view("img_add_water").performClick();
        follow(1);
        RecyclerView cups = (RecyclerView) view("listCups");
        assertEquals(4, cups.getChildCount());
        assertEquals("150", ((TextView) cups.getChildAt(2).findViewById(R.id.txtVol)).getText().toString());
        cups.getChildAt(2).performClick();
        view("btnOk").performClick();
        follow(1);
        assertTrue(top() instanceof InterstitialAdActivity);
        follow(40);
        assertEquals("Great +20 coins", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_rewd_title)).getText().toString());
        assertEquals("150 ml", text("txt_water_complete"));
        assertEquals(2, records().getChildCount());
        assertEquals(pf + 20, shownPf());
    }

    /** W3: the arrow of a record deletes it on the server; list and total follow. */
    @Test
    public void w3DeleteDrinkRecord() throws Exception {
        launch(103);
        tab.mPresenter.addWater(100);
        follow(2);
        assertEquals("100 ml", text("txt_water_complete"));
        records().getChildAt(1).findViewById(R.id.imgArrow).performClick();
        follow(2);
        assertEquals("0 ml", text("txt_water_complete"));
        assertEquals(1, records().getChildCount());
    }

    /** W4: the member's coins and cash from /member; a tap opens the cash-out tips. */
    @Test
    public void w4BalanceOpensCashOut() throws Exception {
        launch(104);
        UserInfoDetail member = UserSession.getUserDetail();
        assertEquals(member.account.pf, shownPf());
        assertTrue(text("txt_cons").contains("≈"));
        view("img_cons").performClick();
        assertEquals(WDTipActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** W5: floating image, top icons, broadcast bar and fitness/ball buttons open the configured pages. */
    @Test
    public void w5ConfiguredShortcuts() throws Exception {
        launch(105);
        view("floatingImageView").performClick();
        assertTrue(opened().endsWith("title=Gift"));
        view("rewdView").performClick();
        assertTrue(opened().endsWith("title=Rewards"));
        view("spinView").performClick();
        assertTrue(opened().endsWith("title=Free%20coins"));
        view("main_notify_view").performClick();
        assertTrue(opened().endsWith("title=Rank"));
        view("act_fitness").performClick();
        assertTrue(opened().endsWith("title=Fitness"));
        view("act_left").performClick();
        assertTrue(opened().endsWith("title=Ball"));
    }

    /** Today's total counts only the server's today, and the wave is that total over the stored target. */
    @Test
    public void todaysTotalIsTodaysDrinksOverTheTarget() throws Exception {
        launch(106);
        tab.mPresenter.addWater(200);
        follow(2);
        BackendServer.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(107));
        new WaterPrefs().storage.put("key_drink_water_target", 3000);
        tab.mPresenter.addWater(100);
        follow(2);
        tab.mPresenter.addWater(50);
        follow(2);
        assertEquals("150 ml", text("txt_water_complete"));
        assertEquals("3000 ml", text("txt_water_target"));
        assertEquals(500, tab.waveDrawable.getLevel());
        assertEquals(3, records().getChildCount());
        assertEquals("50 ml", ((TextView) records().getChildAt(1).findViewById(R.id.txtWaterVol)).getText().toString());
    }

    /** A drink blocks the next for a minute under today's key; a block under another day's key does not. */
    @Test
    public void cooldownKeyIsPerDay() throws Exception {
        launch(108);
        long now = System.currentTimeMillis();
        WaterPrefs prefs = new WaterPrefs();
        prefs.storage.putString(KeyBuilder.build(DateUtils.formatDate(now - 86400000L), "key_drink_water_expire_time"),
                String.valueOf(now + 60000));
        view("img_add_water").performClick();
        follow(1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.listCups) != null);
        view("btnOk").performClick();
        follow(4);
        long blockedUntil = Long.parseLong(prefs.storage.getString(prefs.buildDailyKey("key_drink_water_expire_time"), ""));
        assertTrue(blockedUntil >= now + 60000);
        ShadowDialog.reset();
        view("img_add_water").performClick();
        follow(1);
        assertEquals(tab.getString(R.string.str_timer_condition_conipl), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** An ad closed before its play time: the drink is logged without a reward, and a warning says why. */
    @Test
    public void adClosedEarlyLogsTheDrinkWithoutReward() throws Exception {
        launch(109);
        int pf = shownPf();
        drink(0);
        follow(5);
        top().finish();
        follow(3);
        assertEquals("50 ml", text("txt_water_complete"));
        assertEquals(tab.getString(R.string.ad_incomplete), text("txt_content"));
        assertEquals(pf, shownPf());
    }

    /** Scrolls and drags, again and again: the floating gift keeps one hide animation and one snap listener. */
    @Test
    public void floatingGiftAnimationsDoNotPileUp() throws Exception {
        launch(111);
        FloatingImageView gift = tab.floatingImageView;
        for (int i = 0; i < 3; i++) {
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 500 : 400, 0);
                shadowOf(tab.scrollView).getOnTouchListener().onTouch(tab.scrollView, event);
                if (action != MotionEvent.ACTION_MOVE) gift.onTouchEvent(event);
            }
            AppRun.settle(500);
        }
        assertEquals(2, gift.animatorSet.getChildAnimations().size());
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(gift.positionAnimator, "mUpdateListeners")).size());
    }

    /** Work mode: no reward views, the drink goes in at once with no ad, the right act button opens its audit link. */
    @Test
    public void workModeAddsAtOnceWithoutAd() throws Exception {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        launch(110);
        assertFalse(view("img_water_cons").isShown());
        drink(3);
        follow(2);
        assertTrue(top() instanceof MainActivity);
        assertEquals("200 ml", text("txt_water_complete"));
        view("act_right").performClick();
        assertTrue(opened().endsWith("title=Cow"));
    }
}
