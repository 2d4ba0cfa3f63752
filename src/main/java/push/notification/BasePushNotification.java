/*
 * Holds the push config and application context that every notification subclass shares, plus
 * helpers those subclasses call while building a notification. A subclass fills smallRemoteViews
 * and bigRemoteViews, may create a channel, then makes the builder with the content and delete
 * PendingIntents produced here. Both intents carry the push id and the caller's extras Bundle.
 */
package push.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.welvelix.photoeditor.main.ui.activity.LandingActivity;

import java.util.Random;

import app.config.BaseConfig;
import app.core.AppGlobals;
import app.core.Logger2;

public abstract class BasePushNotification {

    public static final Logger2 logger = new Logger2("BasePushNotification");

    /**
     * This is read from AppGlobals at construction, so that global must already hold the
     * application before any subclass is created.
     */
    public final Application application;
    public final BaseConfig pushData;

    /**
     * These hold the collapsed and expanded custom layouts, which a subclass fills before creating
     * the builder; builder keeps the most recent one.
     */
    public RemoteViews smallRemoteViews;
    public RemoteViews bigRemoteViews;
    public NotificationCompat.Builder builder;

    public BasePushNotification(BaseConfig data) {
        application = AppGlobals.application;
        pushData = data;
    }

    /**
     * Notification channels exist only from API 26, so older releases skip this step; the channel
     * gets default importance.
     */
    public final void createChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public final PendingIntent createContentIntent(@NonNull Bundle extras, @NonNull String pushId, @NonNull String actionType) {
        Intent intent = new Intent(application, LandingActivity.class);
        intent.setAction(actionType);
        intent.putExtra("push_id", pushId);
        intent.putExtra("intent_action_extras", extras);
        intent.putExtra("source", "Notification");
        // A random request code makes matching an earlier PendingIntent for the same activity and
        // action unlikely, so FLAG_UPDATE_CURRENT only replaces extras on a chance collision;
        // FLAG_IMMUTABLE stops the intent being altered when it is sent.
        return PendingIntent.getActivity(application, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final PendingIntent createDeleteIntent(@NonNull Bundle extras, @NonNull String pushId, @NonNull String actionType) {
        Intent intent = new Intent("com.welvelix.push.intent.DELETE");
        intent.putExtra("push_id", pushId);
        intent.putExtra("intent_action_type", actionType);
        intent.putExtra("intent_action_extras", extras);
        Context context = this.application;
        // Setting the package limits the dismiss broadcast to receivers inside this app.
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public interface BitmapCallback {
        void onBitmapsLoaded(Bitmap[] bitmaps);
    }

}
