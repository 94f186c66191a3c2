// Stand-in for XXPermissions' Permission (com.hjq.permissions): the permission names this app asks for.
package com.hjq.permissions;

public final class Permission {
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private Permission() {
    }
}
