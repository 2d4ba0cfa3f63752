package permission.guide;

/**
 * The app as the permission guides present it; set on PermissionManager at start.
 */
public interface AppEntry {
    /** The app's name, shown in the guide texts. */
    String getAppName();
}
