package com.evtator.water;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start of the app, as a phone would start it: under Robolectric, against the backend
 * replacement on loopback. Not a test (its name matches no surefire include); ./run runs it:
 *   -Dapp.activity=CLASS [-Dapp.data=URI]  start that activity instead of the launcher, as `am start`
 *   -Dapp.seconds=N                        how long the app runs before the screen is printed (default 3)
 *   -Dapp.tap=name,name                    tap the views with these id names in order, printing after each;
 *                                          name#N taps the N-th (from 0) view with that id (tabs, list rows),
 *                                          name=text types text into that field (name=sms:MOBILE types the
 *                                          code the backend last sent to MOBILE, as a user reads it off the SMS)
 *   -Dapp.screenshot=FILE.png              draw the final screen to a PNG
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {
    private Activity foreground;
    /** The back stack: each started activity with the intent that started it. */
    private final List<ActivityController<?>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    @Test
    public void run() throws Exception {
        AppRun.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW).setClassName(app, name);
        String data = System.getProperty("app.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        start(intent);
        follow(Long.getLong("app.seconds", 3));
        print();
        for (String tap : System.getProperty("app.tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            String[] typed = tap.split("=", 2);
            View v = find(typed[0]);
            System.out.println("\n== " + (typed.length > 1 ? "type " : "tap ") + tap + (v == null ? ": no such view on screen" : ""));
            if (v == null) continue;
            if (typed.length > 1) {
                String text = typed[1].startsWith("sms:") ? backend.BackendServer.smsCode(typed[1].substring(4)) : typed[1];
                ((EditText) v).setText(text);
            } else {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            }
            follow(Long.getLong("app.seconds", 3));
            print();
        }
        String png = System.getProperty("app.screenshot", "");
        if (!png.isEmpty()) {
            View root = screen();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        intents.add(intent);
        foreground = controller.get();
        System.out.println("Started " + type.getName());
    }

    /** A finished activity leaves the stack; the one below gets its result and comes back to the front. */
    private void back() {
        ActivityController<?> done = stack.remove(stack.size() - 1);
        Intent startedBy = intents.remove(intents.size() - 1);
        done.pause().stop().destroy();
        ActivityController<?> below = stack.get(stack.size() - 1);
        foreground = below.get();
        try {
            shadowOf(foreground).receiveResult(startedBy, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result to hand back
        }
        below.restart().resume();
        System.out.println("Back to " + foreground.getClass().getName());
    }

    /** Runs the main looper for the given seconds of app time, starting each activity the app starts. */
    private void follow(long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            else if (foreground.isFinishing() && stack.size() > 1) back();
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : foreground.getWindow().getDecorView();
    }

    private View find(String idName) {
        String[] nth = idName.split("#", 2);
        int id = foreground.getResources().getIdentifier(nth[0], "id", foreground.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), id, found);
        collect(foreground.getWindow().getDecorView(), id, found);
        int n = nth.length > 1 ? Integer.parseInt(nth[1]) : 0;
        return n < found.size() ? found.get(n) : null;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found);
        }
    }

    private void print() {
        System.out.println("Foreground: " + foreground.getClass().getName() + (foreground.isFinishing() ? " (finishing)" : ""));
        print(foreground.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }
}
