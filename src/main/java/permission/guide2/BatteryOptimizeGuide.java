/*
 * Says which permission types this helper covers, reads their state and opens the page for one.
 * Type 4 is reported as unreadable and is opened through an ActionRunnable. Every other type reads
 * through GenericPermissionUtil.checkStandard and opens through the PermissionUtil parent.
 */
package permission.guide2;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

import app.core.Logger2;
import permission.guide.PermissionChecker;
import permission.guide.PermissionUtil;
import permission.item.PermissionItem;
import app.ads3.ActionRunnable;

/**
 * OnePlus: keeping the app alive means taking it out of the battery optimisation list, whose page opens with a guide.
 */
public final class BatteryOptimizeGuide extends PermissionUtil {
    public static final Logger2 logger = new Logger2("OnePlusPermissionUtil");

    @Override
    public final HashSet getSupportedTypes() {
        // A new set is built on every call, so callers may change it; the ints are boxed, so
        // contains needs an int or Integer, not a long.
        HashSet types = new HashSet();
        types.add(1);
        types.add(4);
        types.add(5);
        types.add(8);
        types.add(9);
        if (PermissionChecker.isAndroidROrLater()) {
            types.add(15);
        }
        return types;
    }

    /** 1 granted, 0 not granted, -1 when the vendor page gives no way to read it. */
    @Override
    public final int checkPermission(int type, Context context) {
        if (type == 4) {
            return -1;
        }
        return GenericPermissionUtil.checkStandard(type, context);
    }

    @Override
    public final void jumpToPermission(Activity activity, PermissionItem item) {
        int type = item.typeId;
        if (type == 4) {
            new ActionRunnable(8, this, activity).run();
        } else {
            super.jumpToPermission(activity, item);
        }
    }
}
