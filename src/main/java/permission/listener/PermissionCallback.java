/*
 * Implements XPermission's rationale request interface; the constructor takes an XPermission but
 * stores nothing.
 */
package permission.listener;

import com.lxj.xpermission.XPermission;

public class PermissionCallback implements XPermission.OnRationaleListener.ShouldRequest {
    public PermissionCallback(final XPermission xPermission) {
    }
}
