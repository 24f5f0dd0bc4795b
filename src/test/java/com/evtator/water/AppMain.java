package com.evtator.water;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import app.util.UserSession;
import com.evtator.common.api.model.AccountData;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start of the app, as a phone would start it: under Robolectric, against the backend
 * replacement on loopback. Not a test (its name matches no surefire include); ./run runs it:
 *   -Dapp.activity=CLASS [-Dapp.data=URI]  start that activity instead of the launcher, as `am start`;
 *                                          -Dapp.data alone sends the link to the activity whose filter takes it
 *   -Dapp.token=TOKEN                      the device keeps a session with this token from an earlier run
 *                                          (one the backend does not know: its answer 401 signs the member out)
 *   -Dapp.seconds=N                        how long the app runs before the screen is printed (default 3)
 *   -Dapp.qualifiers=Q                     the phone's screen, as Robolectric qualifiers (e.g. w411dp-h891dp)
 *   -Dapp.tap=name,name                    tap the views with these id names in order, printing after each;
 *                                          name#N taps the N-th (from 0) view with that id (tabs, list rows),
 *                                          back presses the phone's back key,
 *                                          name=text types text into that field (name=sms:MOBILE types the
 *                                          code the backend last sent to MOBILE, as a user reads it off the SMS;
 *                                          on a seek bar, name=N drags it to N)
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
        if (!System.getProperty("app.qualifiers", "").isEmpty()) RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers"));
        if (!System.getProperty("app.token", "").isEmpty()) {
            AccountData kept = new AccountData();
            kept.token = System.getProperty("app.token");
            UserSession.saveSession(kept);
        }
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("app.activity", "");
        String data = System.getProperty("app.data", "");
        Intent intent = !name.isEmpty() ? new Intent(Intent.ACTION_VIEW).setClassName(app, name)
                : data.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        // a link goes to the activity whose intent filter takes it, as a tap on it in a browser
        if (intent.getComponent() == null) intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        start(intent);
        follow(Long.getLong("app.seconds", 3));
        print();
        for (String tap : System.getProperty("app.tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("back")) { // the phone's back key
                System.out.println("\n== back");
                foreground.onBackPressed();
                follow(Long.getLong("app.seconds", 3));
                print();
                continue;
            }
            String[] typed = tap.split("=", 2);
            View v = find(typed[0]);
            System.out.println("\n== " + (typed.length > 1 ? "type " : "tap ") + tap + (v == null ? ": no such view on screen" : ""));
            if (v == null) continue;
            if (typed.length > 1) {
                String text = typed[1].startsWith("sms:") ? backend.BackendServer.smsCode(typed[1].substring(4)) : typed[1];
                if (v instanceof SeekBar) ((SeekBar) v).setProgress(Integer.parseInt(text));
                else ((EditText) v).setText(text);
            } else {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            }
            follow(Long.getLong("app.seconds", 3));
            print();
        }
        String png = System.getProperty("app.screenshot", "");
        if (!png.isEmpty()) {
            View root = foreground.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // a phone draws frame after frame: the first starts the pictures' fade-in, one a second later shows them
            for (int frame = 0; frame < 2; frame++) {
                if (frame > 0) AppRun.settle(1000);
                bitmap.eraseColor(0);
                Canvas canvas = new Canvas(bitmap);
                root.draw(canvas);
                for (Dialog dialog : dialogs()) {
                    // a dialog window over the dimmed screen, where its gravity puts it
                    View d = dialog.getWindow().getDecorView();
                    canvas.drawColor(0x99000000);
                    int gravity = dialog.getWindow().getAttributes().gravity;
                    int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? root.getHeight() - d.getHeight()
                            : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (root.getHeight() - d.getHeight()) / 2;
                    canvas.save();
                    canvas.translate((root.getWidth() - d.getWidth()) / 2f, top);
                    d.draw(canvas);
                    canvas.restore();
                }
            }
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

    /**
     * Runs the main looper, starting each activity the app starts, until the given seconds of app
     * time have passed since the last activity came to the front (the splash hands over to the
     * main screen in this way however long it takes).
     */
    private void follow(long seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            AppRun.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                i = 0;
            } else if (foreground.isFinishing() && stack.size() > 1) {
                back();
                i = 0;
            }
        }
    }

    /** The dialogs open now (DialogFragments' too), the topmost last. */
    private static List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !open.contains(dialog)) open.add(dialog);
        }
        return open;
    }

    /** The DialogFragment a dialog belongs to, else the dialog itself. */
    private String owner(Dialog dialog) {
        if (!(foreground instanceof FragmentActivity)) return dialog.getClass().getName();
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) foreground).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) return f.getClass().getName();
            if (f.isAdded()) fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        return dialog.getClass().getName();
    }

    private View find(String idName) {
        String[] nth = idName.split("#", 2);
        int id = foreground.getResources().getIdentifier(nth[0], "id", foreground.getPackageName());
        List<View> found = new ArrayList<>();
        List<Dialog> open = dialogs();
        for (int i = open.size() - 1; i >= 0; i--) AppRun.collect(open.get(i).getWindow().getDecorView(), id, found);
        AppRun.collect(foreground.getWindow().getDecorView(), id, found);
        int n = nth.length > 1 ? Integer.parseInt(nth[1]) : 0;
        return n < found.size() ? found.get(n) : null;
    }

    private void print() {
        if (ShadowToast.getLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Session: " + (UserSession.getToken() == null ? "none (signed out)" : "member " + UserSession.getUserId()));
        System.out.println("Foreground: " + foreground.getClass().getName() + (foreground.isFinishing() ? " (finishing)" : ""));
        print(foreground.getWindow().getDecorView(), "");
        for (Dialog dialog : dialogs()) {
            System.out.println("Dialog: " + owner(dialog));
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View v, String indent) {
        // hidden, or laid out off the screen (the pager's other pages)
        if (v.getVisibility() != View.VISIBLE || v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(new Rect())) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " " + ((WebView) v).getUrl() : "";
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
