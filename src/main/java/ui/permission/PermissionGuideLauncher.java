/*
 * Runnable that opens the runtime permission guide screen from the request activity, passing the
 * permission groups as a serializable extra. When the holder is an Activity it asks for no
 * transition animation and starts the guide directly; otherwise it adds a flag to the intent
 * before starting it.
 */
package ui.permission;

import android.app.Activity;
import android.content.Intent;

import app.core.Logger2;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PermissionGuideLauncher implements Runnable {
    public final RuntimePermissionRequestActivity activity;
    public final List permissionGroups;

    public PermissionGuideLauncher(RuntimePermissionRequestActivity activity, ArrayList permissionGroups) {
        this.activity = activity;
        this.permissionGroups = permissionGroups;
    }

    @Override
    public void run() {
        Logger2 logger = RuntimePermissionGuideActivity.LOG;
        final Intent intent = new Intent(this.activity, RuntimePermissionGuideActivity.class);
        // The cast needs a Serializable list; the constructor takes an ArrayList, which is one.
        intent.putExtra("permission_groups", (Serializable) this.permissionGroups);
        if (this.activity instanceof Activity) {
            this.activity.overridePendingTransition(0, 0);
            this.activity.startActivity(intent);
        } else {
            // Added only on the non-Activity path; the Activity path starts the intent without
            // extra flags.
            intent.addFlags(268435456);
            this.activity.startActivity(intent);
        }
    }
}
