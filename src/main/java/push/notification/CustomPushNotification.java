/*
 * Posts a custom notification whose layouts show a banner image. buildViews reads the config when
 * it is a BaseConfigFull and fills the RemoteViews fields, putting the background bitmap on the
 * banner if it was set beforehand. show then creates the channel, builds the notification around
 * those views and posts it. The order matters (set background, then buildViews, then show), since
 * each step reads what the one before it stored.
 */
package push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.RomUtils;

import java.util.Random;

import app.config.BaseConfig;
import app.config.BaseConfigFull;

public final class CustomPushNotification extends BasePushNotification {

    public Bitmap background;

    public CustomPushNotification(BaseConfigFull data) {
        super(data);
    }

    public final void show() {
        // data
        BaseConfigFull customPushData = null;
        if (pushData instanceof BaseConfigFull) {
            customPushData = (BaseConfigFull) pushData;
        }

        // configuration
        if (customPushData != null) {
            createChannel(customPushData.channelId, customPushData.channelName);

            // The source URL travels in the extras of both the tap intent and the dismiss intent.
            Bundle extras = new Bundle();
            extras.putString("source_url", customPushData.sourceUrl);
            PendingIntent contentIntent = createContentIntent(extras, customPushData.pushId, customPushData.action);
            // From API 31 the system places custom content inside its own template with a shorter
            // collapsed height, so the collapsed view uses the small layout; older releases use
            // the big layout for both states.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new NotificationCompat.Builder(this.application, customPushData.channelId)
                        .setContentTitle(customPushData.title)
                        .setContentText(customPushData.content)
                        .setTicker(customPushData.title)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setCustomContentView(smallRemoteViews)
                        .setCustomBigContentView(bigRemoteViews)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(createDeleteIntent(extras, customPushData.pushId, customPushData.action))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setPriority(Notification.PRIORITY_HIGH);
            } else {
                builder = new NotificationCompat.Builder(this.application, customPushData.channelId)
                        .setContentTitle(customPushData.title)
                        .setContentText(customPushData.content)
                        .setTicker(customPushData.title)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setCustomContentView(bigRemoteViews)
                        .setCustomBigContentView(bigRemoteViews)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(createDeleteIntent(extras, customPushData.pushId, customPushData.action))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setPriority(Notification.PRIORITY_HIGH);
            }

            // heads up
            if (RomUtils.isSamsung()) {
                // Only Samsung devices get a custom heads-up view, and it reuses the expanded
                // layout.
                builder.setCustomHeadsUpContentView(bigRemoteViews);
            }

            // show
            Notification notification = builder.build();
            // nextInt(100) gives 0 to 99, so the id lands in 100 to 199; for example, a draw of 42
            // yields id 142.
            int notificationId = new Random().nextInt(100) + 100;
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // cancelAll removes every notification this app is showing, so the new push
                // replaces whatever the app posted before.
                notificationManager.cancelAll();
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    public final void buildViews() {
        BaseConfig baseConfig = pushData;
        BaseConfigFull data = null;
        if (baseConfig instanceof BaseConfigFull) {
            data = (BaseConfigFull) baseConfig;
        }

        if (data != null) {
            // small custom remote views
            if (Build.VERSION.SDK_INT >= 31) {
                smallRemoteViews = new RemoteViews(this.application.getPackageName(), R.layout.notification_custom_small);
                // Hiding rl_high_layout and showing iv_banner_background turns the shared layout
                // into a plain banner.
                smallRemoteViews.setViewVisibility(R.id.rl_high_layout, View.GONE);
                smallRemoteViews.setViewVisibility(R.id.iv_banner_background, View.VISIBLE);
                if (background != null) {
                    smallRemoteViews.setImageViewBitmap(R.id.iv_banner_background, background);
                }
            }

            // big custom remote views
            bigRemoteViews = new RemoteViews(this.application.getPackageName(), R.layout.notification_custom);
            // The default drawable is set first and is then replaced by the background bitmap when
            // one was supplied.
            bigRemoteViews.setImageViewResource(R.id.iv_banner_background, R.drawable.img_push_bg_default);
            bigRemoteViews.setViewVisibility(R.id.rl_high_layout, View.GONE);
            bigRemoteViews.setViewVisibility(R.id.iv_banner_background, View.VISIBLE);
            if (background != null) {
                bigRemoteViews.setImageViewBitmap(R.id.iv_banner_background, background);
            }
        }
    }
}
