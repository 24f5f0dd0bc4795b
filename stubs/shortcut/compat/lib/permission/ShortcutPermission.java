// Stand-in for the shortcut-compat library's ShortcutPermission (not served by Maven Central), written
// from ShortCutUtils: the state of the launcher's install-shortcut permission.
package shortcut.compat.lib.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class ShortcutPermission {
    /** 0 granted, 1 denied, 2 unknown (no installed launcher declares the permission). */
    public static int check(Context context) {
        String permission = "com.android.launcher.permission.INSTALL_SHORTCUT";
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 2;
        }
    }
}
