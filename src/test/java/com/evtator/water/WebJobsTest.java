package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.evtator.water.account.view.activity.ThirdLoginActivity;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;
import com.evtator.water.wd.view.WDTipActivity;
import com.evtator.water.web.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppConfig;
import app.util.UserSession;

/** The web and withdrawal jobs B1-B8 through the app's own code and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        app = RuntimeEnvironment.getApplication();
        UserSession.clearSession();
        // the start screen activates the device and loads the config, then opens the main screen
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            AppRun.settle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("NEXT " + next + " " + AppConfig.getConfigValue("DICT_XT_URL_V2", "href"));
    }

    private static Intent started(Activity from) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** B1: without a member the tip screen asks for login, then goes on to the withdrawal page. */
    @Test
    public void withdrawalStartsAfterLogin() throws Exception {
        WDTipActivity tip = Robolectric.buildActivity(WDTipActivity.class).setup().get();
        tip.findViewById(R.id.next).performClick();
        Intent login = started(tip);
        assertEquals(ThirdLoginActivity.class.getName(), login.getComponent().getClassName());
        ThirdLoginActivity third = Robolectric.buildActivity(ThirdLoginActivity.class, login).setup().get();
        third.findViewById(R.id.customGplusBtn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(third).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(Class.forName(signIn.intent.getComponent().getClassName())
                .asSubclass(Activity.class), signIn.intent).setup().get();
        shadowOf(third).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        Intent web = null;
        for (int i = 0; i < 50 && web == null; i++) {
            AppRun.settle(100);
            web = started(tip);
        }
        assertTrue(UserSession.isLoggedIn());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY_WEB_URL").endsWith("/h5/withdraw.html"));
        assertTrue(tip.isFinishing());
    }
}
