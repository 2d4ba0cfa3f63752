/*
 * Says which permission types this helper covers, reads their state and sends the user to give
 * one. Types 4 and 1 get their own launchers here, an ActionRunnable and a TaskRunnable, each
 * built with this helper and the activity and run at once on the caller's thread. Other types fall
 * back to GenericPermissionUtil.checkStandard for state and to the PermissionUtil parent for
 * opening.
 */
package permission.guide2;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

import ads.max.TaskRunnable;
import app.ads3.ActionRunnable;
import app.core.AppGlobals;
import app.util2.FileProviderUtils;
import app.core.Logger2;
import permission.guide.PermissionChecker;
import permission.guide.PermissionUtil;
import permission.item.PermissionItem;

/**
 * OPPO ColorOS: auto start is given in the safe center app and the float window on the overlay
 * settings page, each opened with a guide.
 */
public final class ColorOsPermissionUtil extends PermissionUtil {
    public static final Logger2 logger = new Logger2("OppoPermissionUtil");
    /** Whether the OPPO safe center app, which holds the auto start page, is installed. */
    public final boolean hasSafeCenter = FileProviderUtils.isAppInstalled(AppGlobals.application, "com.oppo.safe");

    @Override
    public final HashSet getSupportedTypes() {
        // Type 15 is added only when PermissionChecker.isAndroidROrLater returns true; the other
        // five are always present.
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
        // Type 1 opens through its own launcher but is read with the standard overlay check.
        if (type == 4) {
            return -1;
        }
        return GenericPermissionUtil.checkStandard(type, context);
    }

    @Override
    public final void jumpToPermission(Activity activity, PermissionItem item) {
        int type = item.typeId;
        if (type == 4) {
            new ActionRunnable(9, this, activity).run();
        } else if (type == 1) {
            new TaskRunnable(11, this, activity).run();
        } else {
            super.jumpToPermission(activity, item);
        }
    }
}
