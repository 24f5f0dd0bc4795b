/*
 * Installs the app through GameJobsTest.Phone, switches to tab index 3 and reads the reward list's
 * rows by their visible summary text. The helpers row and task map a summary to the same index in
 * the list view and in the adapter's items, so they rely on the rows being laid out in adapter
 * order and all being attached at once. Taps advance the app by one second, and longer waits go
 * through phone.until. Each test builds its own phone in rewardTab, and close releases it after
 * the test.
 */
package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import app.net.api.config.ApiUrls;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.rewd.view.RewdListFragment;
import com.evtator.water.web.view.WebViewActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Reward tab's jobs (R1-R4), run as a user reaches them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show every task row
public class RewardJobsTest {
    /**
     * Set by rewardTab; it stays null if a test fails before that point, which is why close checks
     * it.
     */
    private GameJobsTest.Phone phone;

    @After
    public void close() {
        if (phone != null) phone.close();
    }

    @Test
    public void r1TheListShowsTheServersTasksAndRefreshes() throws Exception {
        RewdListFragment rewards = rewardTab();
        // The exact server order; assertEquals on lists also checks that there are no extra or
        // missing rows.
        List<String> tasks = Arrays.asList("Watch a video", "Read the news", "Stay on the page for 30 seconds",
                "Offer wall", "AdGem offers", "Open from the home screen");
        assertEquals(tasks, summaries(rewards));
        // The offer-wall row is the one whose guide marker must be visible.
        assertEquals(View.VISIBLE, row(rewards, "Offer wall").findViewById(R.id.viewGuide).getVisibility());
        rewards.refreshLayout.autoRefresh();
        // Three seconds after autoRefresh, refreshing must have ended and the same tasks must be
        // back in the same order.
        phone.run(3000);
        assertFalse(rewards.refreshLayout.isRefreshing());
        assertEquals(tasks, summaries(rewards));
    }

    @Test
    public void r2ClaimingAFinishedTaskPaysItsCoins() throws Exception {
        RewdListFragment rewards = rewardTab();
        // Balance before the claim, parsed from the coin label by GameJobsTest.coins.
        int coins = GameJobsTest.coins(rewards.txtCons);
        tapTask(rewards, "Read the news"); // the page counts the task done
        phone.back();
        // Back on the list, waits until the item's finishStatus is 0, the state r3 calls ready to
        // claim.
        phone.until(() -> task(rewards, "Read the news").getFinishStatus() == 0);
        // A second tap on the same row now claims the reward instead of opening the page.
        tapTask(rewards, "Read the news");
        phone.until(() -> GameJobsTest.shows(R.id.txt_rewd_title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Great +30 coins", ((TextView) dialog.findViewById(R.id.txt_rewd_title)).getText().toString());
        dialog.findViewById(R.id.img_close).performClick();
        rewards.refreshLayout.autoRefresh();
        // Closing the dialog and refreshing updates the label; once it has changed, it must be
        // exactly 30 higher.
        phone.until(() -> GameJobsTest.coins(rewards.txtCons) != coins);
        assertEquals(coins + 30, GameJobsTest.coins(rewards.txtCons));
    }

    @Test
    public void r3AWebTaskOpensItsPageAndCountsItDone() throws Exception {
        RewdListFragment rewards = rewardTab();
        tapTask(rewards, "Read the news");
        assertEquals(WebViewActivity.class, phone.top().getClass());
        // The web page gets its address through the KEY_WEB_URL extra, with the task's title in
        // the query.
        assertEquals(ApiUrls.getBaseUrl() + "/h5/page.html?title=News", phone.top().getIntent().getStringExtra("KEY_WEB_URL"));
        phone.back();
        phone.until(() -> task(rewards, "Read the news").getFinishStatus() == 0);
        assertEquals(0, task(rewards, "Read the news").getFinishStatus()); // ready to claim
    }

    @Test
    public void r3TheOfferWallTasksOpenTheirWalls() throws Exception {
        RewdListFragment rewards = rewardTab();
        tapTask(rewards, "Offer wall");
        // Compared by class name string, since the offer-wall activities belong to the ad
        // libraries.
        assertEquals("com.fyber.ads.ofw.OfferWallActivity", phone.top().getClass().getName());
        phone.back();
        tapTask(rewards, "AdGem offers");
        assertEquals("com.adgem.android.OfferWallActivity", phone.top().getClass().getName());
    }

    @Test
    public void r3TheVideoTaskPaysAfterTheVideoThenCoolsDown() throws Exception {
        RewdListFragment rewards = rewardTab();
        tapTask(rewards, "Watch a video");
        phone.until(() -> GameJobsTest.shows(R.id.txt_rewd_title));
        assertEquals("Great +50 coins", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_rewd_title)).getText().toString());
        // After the 50-coin dialog, the row's countdown view becoming visible marks the cooldown.
        phone.until(() -> row(rewards, "Watch a video").findViewById(R.id.countdownView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(rewards, "Watch a video").findViewById(R.id.countdownView).getVisibility());
    }

    @Test
    public void r4ThePromoIconOpensItsLink() throws Exception {
        RewdListFragment rewards = rewardTab();
        assertEquals("Win more coins", rewards.txtFreeCons.getText().toString());
        rewards.imgRightIcon.performClick();
        phone.run(1000);
        // The promo icon opens a web page whose KEY_WEB_URL carries title=Promo.
        assertEquals(ApiUrls.getBaseUrl() + "/h5/page.html?title=Promo", phone.top().getIntent().getStringExtra("KEY_WEB_URL"));
    }

    /** A fresh install, started from the launcher to the Reward tab. */
    private RewdListFragment rewardTab() throws Exception {
        phone = GameJobsTest.Phone.install();
        phone.tapTab(3);
        RewdListFragment rewards = phone.on(MainActivity.class).rewdPage.fragment;
        // Waits until the list has rows, so the helpers can index them.
        phone.until(() -> rewards.listRewd.getChildCount() > 0);
        return rewards;
    }

    private static List<String> summaries(RewdListFragment rewards) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rewards.listRewd.getChildCount(); i++) {
            // The summary is the text of each row's type_tv.
            shown.add(((TextView) rewards.listRewd.getChildAt(i).findViewById(R.id.type_tv)).getText().toString());
        }
        return shown;
    }

    private static View row(RewdListFragment rewards, String summary) {
        // An unknown summary gives index -1, and getChildAt(-1) then yields null, so the caller
        // fails on that null.
        return rewards.listRewd.getChildAt(summaries(rewards).indexOf(summary));
    }

    private static TasksItem task(RewdListFragment rewards, String summary) {
        return rewards.listAdapter.rewdItemList.get(summaries(rewards).indexOf(summary));
    }

    private void tapTask(RewdListFragment rewards, String summary) throws Exception {
        // Only the row's button takes the tap, and one second of running lets the resulting screen
        // or dialog appear.
        row(rewards, summary).findViewById(R.id.button_tv).performClick();
        phone.run(1000);
    }
}
