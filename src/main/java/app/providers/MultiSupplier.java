package app.providers;

import android.graphics.Typeface;

import androidx.core.util.Supplier;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;

/**
 * What get() builds depends on type. 0 gives a new OverlayPermissionChecker on the activity in
 * source. Any other value loads a typeface from the ResourceInfo's URL.
 */
public final class MultiSupplier implements Supplier {
    public final int type;
    public final Object source;

    public MultiSupplier(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Object source = this.source;
        // source must be the type this branch casts to, or get() throws ClassCastException.
        switch (type) {
            case 0: {
                PermissionRequestAutoCloseActivity activity = (PermissionRequestAutoCloseActivity) source;
                int unused = PermissionRequestAutoCloseActivity.DEFAULT_FLAG;
                return activity.new OverlayPermissionChecker();
            }
            default:
                return Typeface.createFromFile(((ResourceInfo) source).getUrl());
        }
    }
}
