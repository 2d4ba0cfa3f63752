/*
 * Answers the permission-checker callback by checking storage permission against the global
 * application held in AppGlobals.
 */
package app.utils;

import app.core.AppGlobals;

public final class StoragePermissionCheck implements AppAppearance.PermissionChecker {
    @Override
    public final boolean hasStoragePermission() {
        return AppAppearance.checkStoragePermission(AppGlobals.application);
    }
}
