package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.water.water.view.WaterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterJobsTest {

    private WaterFragment waterTab() throws Exception {
        AppRun.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(com.evtator.water.main.view.StartActivity.class).setup();
        for (int i = 0; i < 200; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.println("next " + next);
                break;
            }
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WaterFragment f = new WaterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AppRun.settle(3000);
        print(host.getWindow().getDecorView(), "");
        return f;
    }

    @Test
    public void todaysStatus() throws Exception {
        WaterFragment f = waterTab();
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
