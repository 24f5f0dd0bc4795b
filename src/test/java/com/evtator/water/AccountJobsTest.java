package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtator.water.account.view.activity.LoginActivity;
import com.evtator.water.account.view.activity.PfRecordActivity;
import com.evtator.water.account.view.activity.SettingActivity;
import com.evtator.water.account.view.activity.ThirdLoginActivity;
import com.evtator.water.account.view.activity.WaterRecordActivity;
import com.evtator.water.account.view.fragment.AccountFragment;
import com.evtator.water.main.view.CheckinRewdDialog;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;
import com.evtator.water.web.view.WebViewActivity;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.http.callback.JsonResponseCallback;
import app.net.api.config.ApiUrls;
import app.task.TaskApi;
import app.util.UserSession;
import app.water.presenter.WaterPrefs;
import backend.BackendServer;

import com.evtator.common.net.response.BaseResponse;

/** The account jobs A1-A10, from the account tab of the main screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private AccountFragment account;

    @Before
    public void openAccountTab() throws Exception {
        AppRun.startBackend();
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            run(1);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        mainScreen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mainScreen.get();
        RecyclerView tabs = main.pageTabLayout.recyclerView;
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        run(10);
        account = main.accountPage.fragment;
    }

    /** Lets the app run for the given tenths of a second: its network replies come in and are handled. */
    private static void run(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            AppRun.settle(100);
        }
    }

    /** Runs the app until it starts an activity, then starts that activity as the system would. */
    private static Activity next(int tenths) throws Exception {
        for (int i = 0; i < tenths; i++) {
            run(1);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
        }
        return null;
    }

    private View row(int position) {
        return account.rvAccountInfo.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A provider button of the sign-in screen: the provider's screen answers, its result comes back. */
    private static void signInWith(ThirdLoginActivity third, int button) throws Exception {
        third.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(third).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity provider = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                .asSubclass(Activity.class), request.intent).setup().get();
        shadowOf(third).receiveResult(request.intent, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
        run(15);
    }

    /** The member logs drinks as the app posts them, the rewarded ones earning coins. */
    private static void drink(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", 3001);
            params.put("volume", 150);
            new TaskApi().postWithParams(ApiUrls.getBaseUrl() + "/drink/water/take", params, new JsonResponseCallback<BaseResponse>() {
                @Override public void onSuccess(BaseResponse response) {
                }

                @Override public void onFailure(int code, String msg) {
                }
            });
            run(3);
        }
    }

    /** A1: the tab shows the member's coins, the version and the menu rows named for what they open. */
    @Test
    public void accountTab() {
        assertEquals(String.valueOf(UserSession.getUserInfo().account.pf), account.userLu.getText().toString());
        assertEquals(View.VISIBLE, account.loginTv.getVisibility());
        assertEquals(List.of("Save coins", "Cash paid out", "Withdrawal history", "Drink history", "Settings",
                "Beginner's guide", "Terms of use", "About us"), texts(account.rvAccountInfo, R.id.account_name));
        assertEquals("1.1.5", ((TextView) row(7).findViewById(R.id.txt_dsc)).getText().toString());
    }

    /** A2: Google signs in (through Firebase), back on the main screen the header shows the member. */
    @Test
    public void socialSignIn() throws Exception {
        account.loginTv.performClick();
        ThirdLoginActivity third = (ThirdLoginActivity) next(10);
        mainScreen.pause().stop();
        signInWith(third, R.id.customGplusBtn);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        assertTrue(third.isFinishing());
        mainScreen.restart().resume();
        assertEquals(View.GONE, account.loginTv.getVisibility());
    }

    /** A2, the Facebook branch: its token goes to the server without Firebase. */
    @Test
    public void facebookSignIn() throws Exception {
        account.loginTv.performClick();
        signInWith((ThirdLoginActivity) next(10), R.id.customFaceBookButton);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
    }

    /** A3: a phone number and the code sent to it sign in; the main screen then shows the signed-in header. */
    @Test
    public void phoneSignIn() throws Exception {
        String phone = String.valueOf(9000000000L + new Random().nextInt(99999999));
        account.loginTv.performClick();
        ((ThirdLoginActivity) next(10)).findViewById(R.id.signUp).performClick();
        LoginActivity login = (LoginActivity) next(10);
        login.edtPhone.setText(phone);
        login.tvLoginNext.performClick();
        run(15);
        assertEquals(View.VISIBLE, login.edtSms.getVisibility());
        login.edtSms.setText(BackendServer.smsCode("91" + phone));
        run(15);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(login.isFinishing());
        mainScreen.pause().resume();
        assertEquals(View.GONE, account.loginTv.getVisibility());
    }

    /** A3 rules: an empty phone is refused by the server's check; a short code is not sent, a wrong one refused. */
    @Test
    public void phoneSignInRefusals() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.tvLoginNext.performClick();
        run(15);
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.edtSms.getVisibility());
        String phone = String.valueOf(9100000000L + new Random().nextInt(99999999));
        login.edtPhone.setText(phone);
        Thread.sleep(2100); // next takes one tap in 2 s of wall-clock time
        login.tvLoginNext.performClick();
        run(15);
        login.edtSms.setText("12");
        run(10);
        assertFalse(login.isMultiLogin);
        String code = BackendServer.smsCode("91" + phone);
        login.edtSms.setText(code.equals("000000") ? "111111" : "000000");
        run(15);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    /** A3: back from the code, another area code, the same number: the new full number gets a code and signs in. */
    @Test
    public void phoneSignInWithAnotherAreaCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = String.valueOf(9200000000L + new Random().nextInt(99999999));
        login.edtPhone.setText(phone);
        login.tvLoginNext.performClick();
        run(15);
        login.leftIcon.performClick();
        login.spinner.setSelectedIndex(1);
        Thread.sleep(2100); // next takes one tap in 2 s of wall-clock time
        login.tvLoginNext.performClick();
        run(15);
        login.edtSms.setText(BackendServer.smsCode("1" + phone));
        run(15);
        assertTrue(UserSession.isLoggedIn());
    }

    /** A4: the coin history shows 20 entries, and loading more appends the rest. */
    @Test
    public void coinHistory() throws Exception {
        Clock clock = BackendServer.clock;
        try {
            for (int day = 0; day < 3; day++) {
                BackendServer.clock = Clock.offset(clock, Duration.ofDays(day));
                drink(8);
            }
        } finally {
            BackendServer.clock = clock;
        }
        account.llUserLu.performClick();
        PfRecordActivity history = (PfRecordActivity) next(10);
        run(15);
        assertEquals(20, history.recordAdapter.getItemCount());
        history.mRefreshLayout.autoLoadMore();
        run(20);
        assertEquals(24, history.recordAdapter.getItemCount());
    }

    /** A5: the drink history lists the member's drinks; with none it shows the empty view. */
    @Test
    public void drinkHistory() throws Exception {
        row(3).performClick();
        WaterRecordActivity empty = (WaterRecordActivity) next(10);
        run(15);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        drink(2);
        row(3).performClick();
        WaterRecordActivity history = (WaterRecordActivity) next(10);
        run(15);
        assertEquals(2, history.rvDrinkRecoder.getAdapter().getItemCount());
        assertEquals(View.GONE, history.emptyView.getVisibility());
    }

    /** A6: each settings row shows and edits the value its title names; the water tab reads the target. */
    @Test
    public void bodySettings() throws Exception {
        row(4).performClick();
        SettingActivity settings = (SettingActivity) next(10);
        RecyclerView rows = settings.rvSettingInfo;
        assertEquals(List.of("Unit", "Daily water target", "Gender", "Weight"), texts(rows, R.id.setting_title));
        assertEquals(List.of("kg", "2000ml", "Male", "0kg"), texts(rows, R.id.setting_value));
        rows.getChildAt(1).performClick();
        run(5);
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().getFragments().get(0)).getDialog()
                .getWindow().getDecorView();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(1700);
        dialog.findViewById(R.id.btn_ok).performClick();
        run(5);
        assertEquals("2500ml", texts(rows, R.id.setting_value).get(1));
        assertEquals(2500, new WaterPrefs().getDailyTarget());
        settings.finish();
        main.pageTabLayout.recyclerView.getChildAt(0).performClick();
        run(15);
        assertEquals("2500 ml", ((TextView) main.findViewById(R.id.txt_water_target)).getText().toString());
    }

    /** A7: choosing Hindi reopens the main screen in Hindi; English brings the English texts back. */
    @Test
    public void changeLanguage() throws Exception {
        account.langChange.performClick();
        main.findViewById(R.id.container_sub1).performClick();
        MainActivity hindi = (MainActivity) next(10);
        assertEquals("पानी पीने का इतिहास", hindi.getString(R.string.drink_history_record));
        AccountFragment hindiAccount = hindi.accountPage.fragment;
        hindiAccount.langChange.performClick();
        hindi.findViewById(R.id.container_english).performClick();
        MainActivity english = (MainActivity) next(10);
        assertEquals("Drink history", english.getString(R.string.drink_history_record));
    }

    /** A8: a newer version on the server marks the version row, which opens the update page. */
    @Test
    public void updateFromMenu() throws Exception {
        assertTrue(account.accountUIAdapter.isNeedUpdate());
        assertNotNull(((TextView) row(7).findViewById(R.id.txt_dsc)).getCompoundDrawables()[2]);
        row(7).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("KEY_WEB_URL").endsWith("title=Update"));
    }

    /** A9: the link rows open their configured pages; the paid-out row asks a signed-out member to sign in. */
    @Test
    public void configLinks() throws Exception {
        String[] ends = {null, null, "/h5/withdraw.html#record", null, null, "title=Questions", "title=Terms"};
        for (int position : new int[]{2, 5, 6}) {
            row(position).performClick();
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("KEY_WEB_URL").endsWith(ends[position]));
        }
        row(1).performClick();
        assertEquals(ThirdLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        row(0).performClick();
        run(5);
        assertEquals(3, main.mViewPager.getCurrentItem());
    }

    /** A10: the check-in banner of the header opens the check-in dialog. */
    @Test
    public void checkInFromHeader() throws Exception {
        int shown = checkInsShown();
        account.checkInIcon.performClick();
        run(15);
        assertEquals(shown + 1, checkInsShown());
    }

    /** The check-in dialogs open (the main screen may open one by itself for a returning member). */
    private int checkInsShown() {
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            shown += f instanceof CheckinRewdDialog ? 1 : 0;
        }
        return shown;
    }
}
