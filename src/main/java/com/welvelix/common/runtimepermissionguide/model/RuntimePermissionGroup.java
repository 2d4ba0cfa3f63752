/*
 * Maps each permission group to the permission strings it covers. RuntimePermissionRequestActivity
 * searches these to find the groups of denied permissions.
 */
package com.welvelix.common.runtimepermissionguide.model;

/**
 * The runtime permissions the app asks for, grouped as the system settings show them.
 */
public enum RuntimePermissionGroup {
    STORAGE(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_MEDIA_IMAGES"}),
    CAMERA(new String[]{"android.permission.CAMERA"}),
    NOTIFICATION(new String[]{"android.permission.POST_NOTIFICATIONS"});

    private final String[] permissions;

    RuntimePermissionGroup(String[] permissions) {
        this.permissions = permissions;
    }

    public static RuntimePermissionGroup[] getAllPermissionGroups() {
        // values() returns a new array on each call, so callers may change it freely.
        return values();
    }

    public String[] getPermissionsInGroup() {
        return permissions;
    }
}
