// Stand-in for the shortcut-compat library's ShortcutCore (not served by Maven Central), written from
// ShortCutUtils: asks the launcher to pin a shortcut through androidx's ShortcutManagerCompat.
package shortcut.compat.lib.core;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompatV2;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;

public class ShortcutCore {
    public static class Holder {
        public static final ShortcutCore INSTANCE = new ShortcutCore();
    }

    /** Returns whether the shortcut was updated or the launcher was asked to pin it. */
    public boolean requestPinShortcut(Context context, ShortcutInfoCompatV2 shortcut) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (ShortcutInfo pinned : context.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                if (shortcut.updateIfExist && pinned.getId().equals(shortcut.info.getId())) {
                    return ShortcutManagerCompat.updateShortcuts(context, Collections.singletonList(shortcut.info));
                }
                if (!shortcut.autoCreateWithSameName && TextUtils.equals(pinned.getShortLabel(), shortcut.info.getShortLabel())) {
                    return false;
                }
            }
        }
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut.info, null);
    }
}
