/*
 * Holds a reference to the shared PermissionManager, taken when the holder is constructed.
 */
package permission.guide;

public final class PermissionManagerHolder {
    public static PermissionManagerHolder instance;
    public final PermissionManager manager = PermissionManager.getInstance();
}
