/*
 * Ties a permission type to the helper that handles it. A request is routed either to a custom
 * action or to that helper's jumpToPermission, which receives the item so it can branch on typeId.
 */
package permission.item;

import android.app.Activity;

import permission.guide.PermissionUtil;

/**
 * One permission the app asks the user to give in the system settings: its type id (1 float
 * window, 4 auto start, 5 notification access, 8 usage access, 9 accessibility, 13 app
 * notifications, 15 all files) and the device helper that knows where to find it.
 */
public final class PermissionItem {

    /** How the item is asked for, when not by the helper's own page. */
    public interface RequestAction {
        void request(Activity activity);
    }

    public final PermissionUtil util;
    public final int typeId;
    /**
     * Null by default. When set, it takes the place of the helper's page for request, and it can
     * be changed at any time.
     */
    public RequestAction action;

    public PermissionItem(PermissionUtil util, int typeId) {
        this.util = util;
        this.typeId = typeId;
    }

    /** Opens the place where the user can give this permission. */
    public void request(Activity activity) {
        if (action != null) {
            action.request(activity);
        } else {
            util.jumpToPermission(activity, this);
        }
    }
}
