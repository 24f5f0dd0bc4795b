package lib.app;

import android.content.Context;

/**
 * The application context, set at start-up, from which the ad activities are started.
 */
public class AppContextHolder {
    public static Context appContext;
}
