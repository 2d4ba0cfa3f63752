package app.providers;

import androidx.core.util.Supplier;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

/**
 * Each get() builds a new UsageStatsPermissionChecker bound to the activity given at construction.
 */
public final class ClickListenerSupplier implements Supplier {
    public final PermissionRequestAutoCloseActivity activity;

    public ClickListenerSupplier(PermissionRequestAutoCloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        int unused = PermissionRequestAutoCloseActivity.DEFAULT_FLAG;
        return activity.new UsageStatsPermissionChecker();
    }
}
