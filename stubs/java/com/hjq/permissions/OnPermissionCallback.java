// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every asked permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one was denied for good (the platform will not ask again). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
