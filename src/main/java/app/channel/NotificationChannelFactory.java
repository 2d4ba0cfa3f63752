/*
 * Builds a new channel object on every call; callers must be on API 26 or later, where
 * NotificationChannel first exists, as @RequiresApi marks.
 */
package app.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/**
 * The channel of the draft reminder notification ("message update draft", the id its builder
 * posts to).
 */
public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    @RequiresApi(26)
    public static NotificationChannel create() {
        // The id doubles as the name shown in system settings; default importance lets the
        // notification make a sound.
        return new NotificationChannel("message update draft", "message update draft",
                NotificationManager.IMPORTANCE_DEFAULT);
    }
}
