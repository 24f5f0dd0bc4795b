/*
 * Ad event listener that, when a result arrives, places a home-screen shortcut opening
 * MainActivity, with a fixed label, icon and shortcut type, tagged with the task item's group
 * code.
 */
package app.task.reward;

import com.evtator.water.R;

import android.content.Context;

import androidx.core.content.pm.IShortCutType;
import androidx.core.content.pm.ShortCutUtils;

import ads.core.AdEventListener;

import com.evtator.common.api.model.model.TasksItem;
import com.evtator.water.main.view.MainActivity;

public final class ShortcutCreator implements AdEventListener {

    public final Context context;

    public final TasksItem item;

    public ShortcutCreator(final Context context, final TasksItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onResult(final int statusCode) {
        // Any status code leads to the shortcut, provided both the context and the item are
        // non-null; if either is null nothing happens.
        if (this.context != null) {
            if (this.item != null) {
                ShortCutUtils.shortCut(
                        this.context, MainActivity.class,
                        "Win Cash",
                        IShortCutType.T_TAPJOY_OFFWALL,
                        R.mipmap.ic_shortcut_win_cash,
                        "",
                        this.item.getGroupCode()
                );
            }
        }
    }
}
