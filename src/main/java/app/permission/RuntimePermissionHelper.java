/*
 * Listens on a local broadcast for runtime permission results and forwards them to an attached
 * callback. register and unregister are guarded by a flag, so repeated calls are harmless, and
 * unregister also drops the callback. Results arrive only between those two calls, and only while
 * callback is set from outside. A granted result then opens image choosing on the FeedbackActivity
 * that owns the callback. findPermissionGroup is a separate static lookup from a permission name
 * to its group.
 */
package app.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.MultiCallback;
import app.core.Logger2;

import com.welvelix.common.runtimepermissionguide.model.RuntimePermissionGroup;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class RuntimePermissionHelper {
    public static final Logger2 LOG = Logger2.forClass(RuntimePermissionHelper.class);
    public final Context context;
    @StringRes
    public final int titleRes;
    public boolean registered = false;
    public Callback callback;

    public RuntimePermissionHelper(Context context, @StringRes int titleRes) {
        this.context = context;
        this.titleRes = titleRes;
    }

    @NonNull
    public static RuntimePermissionGroup findPermissionGroup(String permission) {
        // Returns the first group, in the order getAllPermissionGroups lists them, that contains
        // the permission. It throws instead of returning null when no group matches.
        for (RuntimePermissionGroup permissionGroup : RuntimePermissionGroup.getAllPermissionGroups()) {
            if (Arrays.asList(permissionGroup.getPermissionsInGroup()).contains(permission)) {
                return permissionGroup;
            }
        }
        throw new IllegalArgumentException("No permission group found for this permission: " + permission);
    }

    public final void register() {
        IntentFilter filter = new IntentFilter();
        // The action is the app's package name plus a fixed suffix, so only broadcasts using that
        // exact action reach this receiver.
        filter.addAction(context.getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, filter);
            registered = true;
        }
    }

    public final void unregister() {
        if (registered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
            // Dropping the callback means a later register receives nothing until a new callback
            // is set.
            callback = null;
            registered = false;
        }
    }

    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LOG.debug("mPermissionsResultBroadcastReceiver onReceive");
            // Broadcasts arriving with no callback or no intent are ignored.
            if (callback != null) {
                if (intent != null) {
                    // A missing result extra counts as not granted.
                    boolean granted = intent.getBooleanExtra("permission_request_result", false);
                    ArrayList<String> grantedRuntimePermissions = intent.getStringArrayListExtra("granted_runtime_permission");
                    ArrayList<String> deniedRuntimePermissions = intent.getStringArrayListExtra("denied_runtime_permission");
                    // The callback must be a MultiCallback whose owner is a FeedbackActivity,
                    // or this cast throws ClassCastException. Only a granted result is acted on; a
                    // denial does nothing here.
                    FeedbackActivity activity = (FeedbackActivity) ((MultiCallback) callback).owner;
                    if (granted) {
                        activity.chooseImage();
                    }
                }
            }
        }
    };

    /**
     * Has no methods; the receiver reaches the owning activity through the MultiCallback cast
     * instead of calling through this type.
     */
    public interface Callback {
    }

}
