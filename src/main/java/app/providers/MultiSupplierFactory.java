package app.providers;

import androidx.core.util.Supplier;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

/**
 * Each get() creates a new StorageAccessChecker bound to the stored activity; no instance is
 * reused.
 */
public final class MultiSupplierFactory implements Supplier {
    public final PermissionRequestAutoCloseActivity activity;

    public MultiSupplierFactory(PermissionRequestAutoCloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        int unused = PermissionRequestAutoCloseActivity.DEFAULT_FLAG;
        return activity.new StorageAccessChecker();
    }
}
