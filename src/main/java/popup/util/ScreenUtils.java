package popup.util;

import android.content.Context;

/**
 * Window size in pixels, for the popup animators.
 */
public class ScreenUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
