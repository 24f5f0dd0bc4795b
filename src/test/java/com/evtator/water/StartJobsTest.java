package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evtator.water.main.view.MainActivity;
import com.evtator.water.main.view.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** A fresh install started from the launcher, run until the next activity it starts is up. */
    private Activity launch(Intent intent) throws Exception {
        AppRun.startBackend();
        UserSession.clearSession();
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        for (int i = 0; i < 300; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                AppRun.settle(1000);
                return a;
            }
        }
        throw new AssertionError("the splash started nothing");
    }

    private static void dump(View v, String in) {
        System.out.println(in + v.getClass().getSimpleName() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
    }

    @Test
    public void debug() throws Exception {
        MainActivity main = (MainActivity) launch(new Intent(Intent.ACTION_MAIN));
        dump(main.pageTabLayout, "");
        androidx.recyclerview.widget.RecyclerView rv = main.pageTabLayout.recyclerView;
        System.out.println(rv.getLayoutManager() + " span " + ((androidx.recyclerview.widget.GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        View c = rv.getChildAt(0);
        System.out.println(c.getLayoutParams().getClass() + " w=" + c.getLayoutParams().width);
        rv.getChildAt(1).performClick();
        AppRun.settle(500);
        System.out.println("after relayout mode=" + rv.getLayoutManager().getWidthMode() + " lmw=" + rv.getLayoutManager().getWidth());
        dump(main.pageTabLayout, "");
    }
}
