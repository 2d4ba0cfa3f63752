/*
 * Posts a text-only notification built from the title, content and description of a
 * SimpleExtendedConfig. buildViews fills only bigRemoteViews, choosing a compact layout on API 31
 * and up except on Xiaomi devices. show uses that one view for the collapsed state, the expanded
 * state and, on Samsung, the heads-up state, so buildViews has to run first.
 */
package push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.RomUtils;

import java.util.Random;

import app.config.BaseConfig;
import app.config.SimpleExtendedConfig;

public final class JsonPushNotification extends BasePushNotification {

    public JsonPushNotification(SimpleExtendedConfig data) {
        super(data);
    }

    public final void show() {
        // data
        SimpleExtendedConfig jsonPushData = null;
        if (pushData instanceof SimpleExtendedConfig) {
            jsonPushData = (SimpleExtendedConfig) pushData;
        }

        // configuration
        if (jsonPushData != null) {
            Bundle extras = new Bundle();
            // The source URL goes in the extras shared by the tap intent and the dismiss intent.
            extras.putString("source_url", jsonPushData.sourceUrl);
            PendingIntent contentIntent = createContentIntent(extras, jsonPushData.pushId, jsonPushData.action);
            Context context = this.application;
            // No channel is created here, so on API 26 and later the channel named by channelId
            // must already exist.
            builder = new NotificationCompat.Builder(context, jsonPushData.channelId)
                    .setContentTitle(jsonPushData.title)
                    .setContentText(jsonPushData.content)
                    .setTicker(jsonPushData.title)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setCustomContentView(bigRemoteViews)
                    .setCustomBigContentView(bigRemoteViews)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(createDeleteIntent(extras, jsonPushData.pushId, jsonPushData.action))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                    .setPriority(Notification.PRIORITY_HIGH);

            // heads up
            if (RomUtils.isSamsung()) {
                builder.setCustomHeadsUpContentView(bigRemoteViews);
            }

            // show
            Notification notification = builder.build();
            // The id is 100 plus a draw from 0 to 99, giving a value from 100 to 199; cancelAll,
            // called just before notify, clears this app's earlier notifications so only this one
            // remains.
            int notificationId = new Random().nextInt(100) + 100;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    public final void buildViews() {
        BaseConfig baseConfig = pushData;
        SimpleExtendedConfig data = null;
        if (baseConfig instanceof SimpleExtendedConfig) {
            data = (SimpleExtendedConfig) baseConfig;
        }

        if (data != null) {
            // remote views
            if (Build.VERSION.SDK_INT >= 31 && !RomUtils.isXiaomi()) {
                bigRemoteViews = new RemoteViews(this.application.getPackageName(), R.layout.notification_json_small_layout);
            } else {
                bigRemoteViews = new RemoteViews(this.application.getPackageName(), R.layout.notification_json_layout);
                bigRemoteViews.setTextViewText(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title, data.title);
            }
            // Content and description are set in whichever layout was chosen.
            bigRemoteViews.setTextViewText(R.id.tv_content, data.content);
            bigRemoteViews.setTextViewText(R.id.tv_content_desc, data.description);
        }
    }

}
