/*
 * Says which permission types this helper covers, reads their state and opens the place for one.
 * Types 1, 12, 4 and 13 have dedicated tasks: overlay and auto start are each served by one task
 * class, and the task's last argument tells its two types apart. The rest use
 * GenericPermissionUtil.checkStandard and the PermissionUtil parent. openPermissionPage is static
 * and needs no helper instance.
 */
package permission.guide2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.util.HashSet;

import app.core.Logger2;
import permission.guide.PermissionChecker;
import permission.guide.PermissionUtil;
import permission.item.PermissionItem;

/**
 * Xiaomi MIUI: the float window, background pop-ups, auto start and notifications are given on
 * MIUI's own pages (security center permission editor, auto start list), each with a guide.
 */
public final class MiuiPermissionUtil extends PermissionUtil {
    public static final Logger2 logger = new Logger2("MiuiPermissionUtil");

    /**
     * Opens this app's page in the MIUI permission editor, then the guide sayWhat above it.
     */
    public static void openPermissionPage(Activity activity, int sayWhat) {
        // The action plus an explicit component pin the exact editor screen, and extra_pkgname
        // carries this app's package so the editor opens on this app.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; on it the method returns, so no guide
            // appears over a page that never opened.
            logger.error("MIUI permission editor not found", e);
            return;
        }
        CommonGuideDialogActivity.start(sayWhat, activity);
    }

    @Override
    public final HashSet getSupportedTypes() {
        HashSet types = new HashSet();
        types.add(1);
        types.add(4);
        // Types 12 and 13 are offered by no other helper in this package.
        types.add(12);
        types.add(13);
        types.add(5);
        types.add(8);
        types.add(9);
        if (PermissionChecker.isAndroidROrLater()) {
            types.add(15);
        }
        return types;
    }

    /** 1 granted, 0 not granted, -1 when MIUI gives no way to read it. */
    @Override
    public final int checkPermission(int type, Context context) {
        if (type == 4 || type == 12 || type == 13) {
            return -1;
        }
        return GenericPermissionUtil.checkStandard(type, context);
    }

    /** The MIUI pages are opened from a FragmentActivity. */
    @Override
    public final void jumpToPermission(Activity activity, PermissionItem item) {
        int type = item.typeId;
        if (type == 1) {
            // The cast throws ClassCastException when the activity is not a FragmentActivity. The
            // last argument, 0 here and 1 for type 12, is what separates the two types that share
            // this task class.
            new OverlayPermissionTask(this, (FragmentActivity) activity, 0).run();
        } else if (type == 12) {
            new OverlayPermissionTask(this, (FragmentActivity) activity, 1).run();
        } else if (type == 4) {
            new MiuiAutoStartTask(this, (FragmentActivity) activity, 0).run();
        } else if (type == 13) {
            new MiuiAutoStartTask(this, (FragmentActivity) activity, 1).run();
        } else {
            super.jumpToPermission(activity, item);
        }
    }
}
