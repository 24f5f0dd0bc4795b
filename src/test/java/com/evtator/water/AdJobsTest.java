package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.config.AdConfigProvider;
import ads.launcher.AdLauncher;
import app.home.presenter.AdLoader2;

/** The ad jobs D0-D7 through the app's own code, the ad stand-ins and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    /** D0: the ad positions are fetched from their endpoint and read under AdConfigProvider. */
    @Test
    public void adConfigIsFetched() throws Exception {
        new AdLoader2().scheduleRestart(null);
        for (int i = 0; i < 30 && AdConfigProvider.getChannelBean("AD_POSITION_COMMON_RWDVIDEO") == null; i++) {
            AppRun.settle(100);
        }
        assertEquals("water-rewarded", AdConfigProvider.getChannelBean("AD_POSITION_COMMON_RWDVIDEO").getDspPositionCode());
    }

    /** D1: a rewarded video reports 1 to the caller's listener. */
    @Test
    public void rewardedVideoReachesTheCaller() throws Exception {
        new AdLoader2().scheduleRestart(null);
        for (int i = 0; i < 30 && AdConfigProvider.getChannelBean("AD_POSITION_COMMON_RWDVIDEO") == null; i++) {
            AppRun.settle(100);
        }
        List<Integer> results = new ArrayList<>();
        AdLauncher.getInstance().showAd(1, "AD_POSITION_COMMON_RWDVIDEO", results::add);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        for (int i = 0; i < 40 && !c.get().isFinishing(); i++) {
            AppRun.settle(100);
        }
        c.pause().stop().destroy();
        assertEquals(List.of(1), results);
    }
}
