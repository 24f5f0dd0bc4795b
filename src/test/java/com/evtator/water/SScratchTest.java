package com.evtator.water;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SScratchTest {
    @Test
    public void modeSwitch() throws Exception {
        AppRun.startBackend();
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        Robolectric.buildActivity(StartActivity.class).setup();
        MainActivity main = null;
        for (int i = 0; i < 300 && main == null; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        }
        AppRun.settle(1000);
        System.out.println("SCRATCH tabs " + main.mPagerAdapter.getCount());
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        main.configChangeRoundMode();
        AppRun.settle(1000);
        System.out.println("SCRATCH tabs " + main.mPagerAdapter.getCount() + " frags " + main.getSupportFragmentManager().getFragments());
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        main.configChangeRoundMode();
        AppRun.settle(1000);
        System.out.println("SCRATCH tabs " + main.mPagerAdapter.getCount() + " frags " + main.getSupportFragmentManager().getFragments());
    }
}
