/*
 * Drives the app's Game tab under Robolectric the way a user would: each test installs the app
 * through the nested Phone, taps views, lets app time pass, and then checks dialogs, labels and
 * where the wheel stopped. Phone keeps a stack of activity controllers. Its run method advances
 * the app in small steps through AppRun.settle, opens the next activity the app started, destroys
 * finished ones and resumes whichever activity comes back on top. Its until method repeats run
 * until a condition holds, so tests wait on results instead of fixed delays. A test and the @After
 * close share the phone field, and close tears the whole stack down.
 */
package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.evtator.common.widget.spinview.WheelSurfView;
import com.evtator.water.game.model.GetRewdData;
import com.evtator.water.game.model.TurntableInfoData;
import com.evtator.water.game.view.GameFragment;
import com.evtator.water.game.view.TestSpinActivity;
import com.evtator.water.main.view.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Game tab's jobs (G1-G7), run as a user reaches them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Set by gameTab or by g7. It stays null if a test fails before a Phone is built.
     */
    private Phone phone;

    @After
    public void close() {
        // The null check covers a test that threw before it had a Phone, so there is no stack to
        // tear down.
        if (phone != null) phone.close();
    }

    @Test
    public void g1SpinTurnsTheWheelToTheDrawnPrizeAndTakePaysIt() throws Exception {
        GameFragment game = gameTab();
        // Both values are taken before the spin so the later asserts can check the differences.
        int left = Integer.parseInt(game.txtSpinCount.getText().toString());
        int coins = coins(game.txtCons);
        tap(game, R.id.btn_spin);
        // the ad the server asks for (an interstitial plays 30 s), the 5 s turn, then the prize taken
        phone.until(() -> shows(R.id.txt_rewd_cons));
        // The prize comes from where the wheel actually stopped, so the dialog's "+ prize" text is
        // tied to the wheel's final rotation.
        String prize = prizeUnderPointer(game.wheelSurfView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+ " + prize, ((TextView) dialog.findViewById(R.id.txt_rewd_cons)).getText().toString());
        dialog.findViewById(R.id.img_ok).performClick();
        // The balance label refreshes asynchronously after the prize is taken, so the test waits
        // for it to change.
        phone.until(() -> coins(game.txtCons) != coins);
        // For example, 100 coins and a prize of "20" must give 120, with the spin count down by
        // one.
        assertEquals(coins + Integer.parseInt(prize), coins(game.txtCons));
        assertEquals(String.valueOf(left - 1), game.txtSpinCount.getText().toString());
    }

    @Test
    public void g2RulesAndGuideListTheirRules() throws Exception {
        GameFragment game = gameTab();
        tap(game, R.id.txt_rules);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("How to play", ((TextView) rules.findViewById(R.id.txt_title)).getText().toString());
        // Row 1 is the second child of list_rules.
        assertEquals("Every spin wins coins.", rowText(rules, 1));
        rules.findViewById(R.id.btn_ok).performClick();
        // The half second lets the dismissal take effect before isShowing is checked.
        phone.run(500);
        assertFalse(rules.isShowing());
        tap(game, R.id.img_guide);
        assertEquals("How to win", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void g3DailyChallengeShowsTheSpinsPlayed() throws Exception {
        GameFragment game = gameTab();
        tap(game, R.id.img_chall);
        Dialog chall = ShadowDialog.getLatestDialog();
        assertEquals("0/10", ((TextView) chall.findViewById(R.id.txt_progress)).getText().toString());
        assertEquals("Spin 10 more times to finish the challenge", ((TextView) chall.findViewById(R.id.txt_play_gt)).getText().toString());
        chall.findViewById(R.id.btn_continue).performClick();
        phone.run(500);
        assertFalse(chall.isShowing());
    }

    @Test
    public void g4WatchingTheVideoPaysTheVideoTaskThenLocksIt() throws Exception {
        GameFragment game = gameTab();
        tap(game, R.id.img_video);
        phone.until(() -> shows(R.id.txt_rewd_title));
        assertEquals("Great +50 coins", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_rewd_title)).getText().toString());
        phone.until(() -> game.txtCountDown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, game.txtCountDown.getVisibility()); // the task's cool-down, from the reload
    }

    @Test
    public void g5RemindMeWritesTheNextSpinTimeToTheCalendar() throws Exception {
        GameFragment game = gameTab();
        // Grants both calendar permissions and gives the resolver a one-row calendar cursor with
        // id 1, so the reminder has a calendar to insert into.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        RoboCursor calendars = new RoboCursor(); // the phone's one calendar
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{1L}});
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        // A total of 10, 0 remaining, and a next game time given in seconds.
        game.onGetTurnTableInfo(info(10, 0, 1_900_000_000L)); // the day's spins are used up
        assertEquals(View.VISIBLE, game.rootView.findViewById(R.id.ll_next_time).getVisibility());
        tap(game, R.id.btn_next_tips);
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        // 1_900_000_000 seconds must arrive as 1_900_000_000_000 ms, so the app multiplies the
        // server time by 1000.
        assertEquals(1_900_000_000_000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
    }

    @Test
    public void g6RewardsButtonOpensTheRewardTab() throws Exception {
        GameFragment game = gameTab();
        tap(game, R.id.img_rewd);
        // Page index 3 of the main pager is where the rewards button must land.
        assertEquals(3, phone.on(MainActivity.class).mViewPager.getCurrentItem());
    }

    @Test
    public void g7TestSpinTurnsTheWheelToTheTypedSlot() throws Exception {
        AppRun.startBackend();
        phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), TestSpinActivity.class));
        TestSpinActivity test = phone.on(TestSpinActivity.class);
        // The config stays null until the prizes and images load, and prizeUnderPointer needs it.
        phone.until(() -> test.wheelSurfView.surface.config != null); // the prizes and images loaded
        ((EditText) test.findViewById(R.id.edt_position)).setText("3");
        test.findViewById(R.id.btn_spin).performClick();
        phone.run(6000);
        // The typed position is 1-based: "3" maps to prizeNames[2]. The 6 s run covers the turn.
        assertEquals(test.wheelSurfView.surface.config.prizeNames[2], prizeUnderPointer(test.wheelSurfView));
        assertEquals("rotateEnd: position = 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrizeIdPicksItsSlotAndAnUnknownIdTheFirst() throws Exception {
        GameFragment game = gameTab();
        // Calling onGetRewd directly skips the server and the ad. The 7 s that follow cover the
        // whole turn.
        game.onGetRewd(rewd(game.spinHelper.items.get(3).getId()));
        phone.run(7000);
        assertEquals(game.spinHelper.items.get(3).getName(), prizeUnderPointer(game.wheelSurfView));
        // Id 999 matches no item, so the wheel must fall back to items[0].
        game.onGetRewd(rewd(999));
        phone.run(7000);
        assertEquals(game.spinHelper.items.get(0).getName(), prizeUnderPointer(game.wheelSurfView));
    }

    @Test
    public void withNoSpinsLeftTheSpinButtonOpensTheOfferWall() throws Exception {
        GameFragment game = gameTab();
        game.onGetTurnTableInfo(info(10, 0, 1_900_000_000L));
        assertEquals("10/10", game.txtChall.getText().toString());
        assertEquals("Play to get coins", game.txtBtnSpin.getText().toString());
        tap(game, R.id.btn_spin);
        // The offer wall is found only once run has opened a second activity on the stack.
        phone.until(() -> phone.stack.size() > 1);
        assertEquals("com.fyber.ads.ofw.OfferWallActivity", phone.top().getClass().getName());
    }

    // ---- the user's side ----

    /** A fresh install (a new device id, so a new member), started from the launcher to the Game tab. */
    private GameFragment gameTab() throws Exception {
        phone = Phone.install();
        MainActivity main = phone.on(MainActivity.class);
        // Tab index 1 is the Game tab.
        phone.tapTab(1);
        // Both a spin helper and challenge text must exist, which shows the turntable info has
        // arrived and been drawn.
        phone.until(() -> main.gamePage.fragment.spinHelper != null && main.gamePage.fragment.txtChall.length() > 0);
        return main.gamePage.fragment;
    }

    private void tap(GameFragment game, int id) throws Exception {
        game.rootView.findViewById(id).performClick();
        // After each tap, 500 ms lets click handlers run and lets run open any activity they
        // start.
        phone.run(500);
    }

    /** Whether a dialog with that view shows. */
    static boolean shows(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so an older dialog that still shows the view does not
        // count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    static int coins(TextView label) {
        String text = label.getText().toString();
        // Expects text such as "1200 ≈ …". Without "≈", indexOf gives -1 and substring throws.
        return Integer.parseInt(text.substring(0, text.indexOf("≈")).trim());
    }

    /** The name of the slot that stands under the pointer (slot 1 starts there; the surface turns clockwise). */
    static String prizeUnderPointer(WheelSurfView wheel) {
        WheelSurfView.Config config = wheel.surface.config;
        float sweep = 360f / config.count;
        // Java's % keeps the sign, so the outer %360 normalises the angle, and rounding picks the
        // nearest slot. Example with 8 slots (45° each) and rotation 810: 810%360=90, 360-90=270,
        // 270/45=6, slot 6. With rotation 0: 360%360=0, slot 0. A result that rounds to 8 wraps
        // back to 0.
        int slot = Math.round(((360 - wheel.surface.getRotation() % 360) % 360) / sweep) % config.count;
        return config.prizeNames[slot];
    }

    private static String rowText(Dialog dialog, int row) {
        ViewGroup list = dialog.findViewById(R.id.list_rules);
        // The row is a child index of the list_rules view group.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_content)).getText().toString();
    }

    private static TurntableInfoData info(int total, int left, long nextGameTime) {
        TurntableInfoData info = new TurntableInfoData();
        info.setTotalCount(total);
        info.setRemainingCount(left);
        // The next round's total is set equal to today's total.
        info.setNextTotalCount(total);
        info.setNextGameTime(nextGameTime);
        return info;
    }

    private static GetRewdData rewd(int itemId) {
        GetRewdData rewd = new GetRewdData();
        rewd.setItemId(itemId);
        rewd.setAdType(2); // the rewarded video
        return rewd;
    }

    /** The phone: the activities the app starts, stacked; a finished one closes and the one below comes back. */
    static class Phone {
        /**
         * The last element is the activity on screen. run and close both assume the stack is never
         * empty.
         */
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

        /** A fresh install (a new device id, so a new member), started from the launcher until its main screen shows. */
        static Phone install() throws Exception {
            AppRun.startBackend();
            Phone phone = new Phone().open(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            // The launcher screen comes before MainActivity, so install waits until MainActivity
            // is on top.
            return phone.until(() -> phone.top() instanceof MainActivity);
        }

        Phone open(Intent intent) throws Exception {
            // The current top is paused and stopped before the new activity is built, so only the
            // top activity is ever resumed.
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
            // The activity class comes from the intent's component name, so an intent without a
            // component would fail here. run only passes intents that have one.
            stack.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            return this;
        }

        Activity top() {
            return stack.get(stack.size() - 1).get();
        }

        <T extends Activity> T on(Class<T> type) {
            // Searches from the bottom of the stack and returns the first match, or null if none
            // matches.
            for (ActivityController<? extends Activity> c : stack) if (type.isInstance(c.get())) return type.cast(c.get());
            return null;
        }

        void tapTab(int index) throws Exception {
            // Child 0 of pageTabLayout holds the tab views, and index picks one of them.
            ViewGroup tabs = (ViewGroup) on(MainActivity.class).pageTabLayout.getChildAt(0);
            tabs.getChildAt(index).performClick();
            run(1000);
        }

        void back() throws Exception {
            // The run afterwards is what removes the finished activity and resumes the one below.
            top().onBackPressed();
            run(1000);
        }

        /** Runs the app until the condition holds (a minute at most). */
        Phone until(BooleanSupplier done) throws Exception {
            // 600 rounds of at least 100 ms each give at least a minute of app time. If the
            // condition never holds, until returns without failing and the next assert reports it.
            for (int i = 0; i < 600 && !done.getAsBoolean(); i++) run(100);
            return this;
        }

        /** Lets the given app time pass: opens what the app starts, closes what it finishes. */
        Phone run(long millis) throws Exception {
            // Spans of 10 s or more use 500 ms steps. For example, run(30000) takes 60 steps, the
            // same count as run(6000).
            long step = millis >= 10000 ? 500 : 100;
            for (long t = 0; t < millis; t += step) {
                AppRun.settle(step);
                // At most one started activity is picked up per step.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) open(next);
                // The top is remembered before removals so the code can tell whether the screen
                // changed.
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                // Iterates over a copy because entries are removed inside the loop.
                for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                    // The bottom activity is kept even while it is finishing, so the stack never
                    // empties.
                    if (c.get().isFinishing() && stack.size() > 1) {
                        stack.remove(c);
                        // Only the top is running, because the others were stopped by open when
                        // they were covered.
                        if (c == top) c.pause().stop();
                        c.destroy();
                    }
                }
                // Brings the activity that is now on top back through restart and resume.
                if (top != stack.get(stack.size() - 1)) stack.get(stack.size() - 1).restart().resume();
            }
            return this;
        }

        void close() {
            // The top is paused and stopped first, because destroy follows for every controller.
            stack.get(stack.size() - 1).pause().stop();
            for (ActivityController<? extends Activity> c : stack) c.destroy();
        }
    }
}
