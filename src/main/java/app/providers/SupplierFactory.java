/*
 * Holding the activity lets a NotificationPermissionChecker be created only when a caller asks,
 * since the inner-class expression activity.new needs an enclosing activity; get returns a raw
 * Object that callers must cast.
 */
package app.providers;

import androidx.core.util.Supplier;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

/**
 * Each get() creates a fresh NotificationPermissionChecker tied to the stored activity.
 */
public final class SupplierFactory implements Supplier {
    public final PermissionRequestAutoCloseActivity activity;

    public SupplierFactory(PermissionRequestAutoCloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        int unused = PermissionRequestAutoCloseActivity.DEFAULT_FLAG;
        return activity.new NotificationPermissionChecker();
    }
}
