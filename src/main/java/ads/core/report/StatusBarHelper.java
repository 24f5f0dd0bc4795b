package ads.core.report;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look for one activity: init() makes the bar draw over a transparent background,
 * setDarkFont picks dark or light icons, setBarAlpha a black tint of the given alpha; apply()
 * writes it all to the window.
 */
public class StatusBarHelper {
    public final Activity activity;
    public boolean darkFont;
    public int barColor = Color.TRANSPARENT;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public void init() {
        darkFont = false;
        barColor = Color.TRANSPARENT;
    }

    /**
     * Where dark icons are not available (before API 23), the bar gets a black tint of the given
     * alpha instead, so light icons stay readable.
     */
    public void setDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        if (dark && Build.VERSION.SDK_INT < 23) {
            setBarAlpha(true, alpha);
        }
    }

    public void setBarAlpha(boolean tinted, float alpha) {
        barColor = tinted ? Color.argb((int) (alpha * 255), 0, 0, 0) : Color.TRANSPARENT;
    }

    public void apply() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(barColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
