// Stand-in for Play Core's AppUpdateManager: reports no update and starts no update flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The info task is already complete and no store is asked, and startUpdateFlowForResult always
 * returns false.
 */
public final class AppUpdateManager {
    private final String packageName;

    AppUpdateManager(Context context) {
        this.packageName = context.getPackageName();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(packageName));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }
}
