/*
 * Shared mutable animation settings: duration in milliseconds, and ARGB colors parsed from hex
 * strings.
 */
package popup.config;

import android.graphics.Color;

public class PopupConstants {
    static {
        Color.parseColor("#121212");
    }

    public static int duration = 360;
    public static int shadowColor = Color.parseColor("#55000000");
    public static int backgroundColor = Color.parseColor("#9F000000");
}
