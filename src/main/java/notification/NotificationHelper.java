/*
 * Lazily created singleton holding the application context. On show, it asks ToolbarManager to
 * refresh only when NotificationSettings allows it; when the toolbar is disabled, show does
 * nothing.
 */
package notification;

import android.content.Context;

import toolbar.ToolbarManager;

/**
 * The app's standing notification: the notification toolbar, shown when it is switched on.
 */
public final class NotificationHelper {
    public static volatile NotificationHelper instance;

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets the second check see a fully built
        // instance, and only the first caller's context is used.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void show() {
        if (NotificationSettings.isEnabled(context)) {
            ToolbarManager.getInstance(context).refresh(context);
        }
    }
}
