package app.util;

import android.content.Intent;

import com.evtator.common.base.BaseApp;
import com.evtator.water.main.view.MainActivity;

/**
 * Reopens the main screen in a fresh task, so every screen is built again in the language just
 * set.
 */
public class LanguageRefresher {

    public static void refresh() {
        Intent intent = new Intent(BaseApp.getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApp.getContext().startActivity(intent);
    }
}
