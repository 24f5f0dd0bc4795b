package app.util;

import android.content.Context;
import android.content.Intent;

import com.evtator.common.base.BaseApp;

/**
 * Restarts the app: its task is cleared and the launcher activity (the splash) starts afresh.
 */
public class AppRestarter {

    public static void restart() {
        Context context = BaseApp.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
