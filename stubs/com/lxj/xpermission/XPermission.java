// Stand-in for XPermission (li-xiaojun, not served): only the types the project names; nothing
// requests permissions through it.
package com.lxj.xpermission;

public class XPermission {

    public interface OnRationaleListener {

        /** Handed to the rationale listener to ask for the permissions again. */
        interface ShouldRequest {
        }
    }
}
