// Stand-in for Play Core's AppUpdateInfo: the store's answer about an update; here always "no update".
package com.google.android.play.core.appupdate;

/**
 * isUpdateTypeAllowed refuses every type here, while Play Core's answer follows the store.
 */
public final class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int INSTALL_STATUS_UNKNOWN = 0;

    private final String packageName;

    AppUpdateInfo(String packageName) {
        this.packageName = packageName;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
