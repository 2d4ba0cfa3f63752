/*
 * Lazy singleton that steers ToolbarService through intents: enabling saves the setting and starts
 * the service, disabling saves it and sends the service a stop action.
 */
package toolbar;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.welvelix.photoeditor.toolbar.service.ToolbarService;

import notification.NotificationSettings;

/**
 * Turns the notification toolbar (ToolbarService) on and off and redraws it.
 */
public final class ToolbarManager {
    public static volatile ToolbarManager instance;

    public final Context appContext;

    private ToolbarManager(Context context) {
        // Keeps only the application context, so the process-wide instance never holds an
        // activity.
        appContext = context.getApplicationContext();
    }

    public static ToolbarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarManager.class) {
                if (instance == null) {
                    instance = new ToolbarManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts the service, or makes a running one rebuild its notification.
     */
    public void refresh(Context context) {
        // Uses the caller's context, not appContext; from Android 8 on, a service started this way
        // must call startForeground within the system's time limit.
        ContextCompat.startForegroundService(context, new Intent(context, ToolbarService.class));
    }

    public static void enableToolbar(Context context) {
        NotificationSettings.setEnabled(context, true);
        getInstance(context).refresh(context);
    }

    public static void disableToolbar(Context context) {
        NotificationSettings.setEnabled(context, false);
        Intent intent = new Intent(context, ToolbarService.class);
        intent.setAction("stop_service");
        // The stop request also goes through startForegroundService, so the same startForeground
        // rule holds before the service handles it.
        ContextCompat.startForegroundService(context, intent);
    }
}
