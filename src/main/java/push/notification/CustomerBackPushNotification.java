/*
 * Posts a notification that shows a title, content text, a logo and an arrow icon over a
 * background image, and carries a PushResourceBean to the screen opened on tap. Callers set
 * background and logo, then call buildViews, which reads the config when it is an ExtendedConfig
 * and fills the RemoteViews fields. show then builds and posts the notification from those views.
 * It uses the same layouts as the banner notification, but with rl_high_layout shown and the
 * banner hidden.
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
import com.blankj.utilcode.util.StringUtils;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;

import java.util.Random;

import app.config.BaseConfig;
import app.config.ExtendedConfig;

public final class CustomerBackPushNotification extends BasePushNotification {

    public Bitmap background;
    public Bitmap logo;

    public CustomerBackPushNotification(ExtendedConfig data) {
        super(data);
    }

    public final void show() {
        // data
        ExtendedConfig customerBackPushData = null;
        if (pushData instanceof ExtendedConfig) {
            customerBackPushData = (ExtendedConfig) pushData;
        }
        Context context = this.application;

        // configuration
        if (customerBackPushData != null) {
            Bundle extras = new Bundle();
            // The bean gathers the action, push id and descriptive fields, so the receiving screen
            // gets them as one Parcelable.
            PushResourceBean bean = new PushResourceBean(
                    customerBackPushData.action,
                    customerBackPushData.pushId,
                    customerBackPushData.resourceInfo,
                    customerBackPushData.description,
                    customerBackPushData.details,
                    customerBackPushData.payload
            );
            // The same extras Bundle goes to both the tap intent and the dismiss intent, so both
            // carry the bean.
            extras.putParcelable("customer_back_bean", bean);
            PendingIntent contentIntent = createContentIntent(extras, customerBackPushData.pushId, customerBackPushData.action);

            // No channel is created in this class, so on API 26 and later the channel named by
            // channelId must already exist. API 31 and up use the small layout when collapsed;
            // older releases use the big layout in both states.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new NotificationCompat.Builder(context, customerBackPushData.channelId)
                        .setContentTitle(customerBackPushData.title)
                        .setContentText(customerBackPushData.content)
                        .setTicker(customerBackPushData.title)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setCustomContentView(smallRemoteViews)
                        .setCustomBigContentView(bigRemoteViews)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(createDeleteIntent(extras, customerBackPushData.pushId, customerBackPushData.action))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setPriority(Notification.PRIORITY_HIGH);
            } else {
                builder = new NotificationCompat.Builder(context, customerBackPushData.channelId)
                        .setContentTitle(customerBackPushData.title)
                        .setContentText(customerBackPushData.content)
                        .setTicker(customerBackPushData.title)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setCustomContentView(bigRemoteViews)
                        .setCustomBigContentView(bigRemoteViews)
                        .setContentIntent(contentIntent)
                        .setDeleteIntent(createDeleteIntent(extras, customerBackPushData.pushId, customerBackPushData.action))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                        .setPriority(Notification.PRIORITY_HIGH);
            }
        }

        // heads up
        if (RomUtils.isSamsung()) {
            // Only Samsung devices get the expanded layout as a custom heads-up view.
            builder.setCustomHeadsUpContentView(bigRemoteViews);
        }

        // show
        Notification notification = builder.build();
        // The id is 100 plus a draw from 0 to 99, so it falls between 100 and 199.
        int notificationId = new Random().nextInt(100) + 100;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Every earlier notification from this app is cleared first, leaving only the new one.
            notificationManager.cancelAll();
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void buildViews() {
        BaseConfig baseConfig = pushData;
        ExtendedConfig data = null;
        if (baseConfig instanceof ExtendedConfig) {
            data = (ExtendedConfig) baseConfig;
        }

        if (data != null) {
            // small customer-back remote views
            if (Build.VERSION.SDK_INT >= 31) {
                smallRemoteViews = new RemoteViews(this.application.getPackageName(), R.layout.notification_custom_small);
                // Showing rl_high_layout and hiding the banner switches the shared layout to its
                // text-and-logo form.
                smallRemoteViews.setViewVisibility(R.id.rl_high_layout, View.VISIBLE);
                smallRemoteViews.setViewVisibility(R.id.iv_banner_background, View.GONE);
                // StringUtils.isEmpty counts both null and zero-length strings as empty, so the
                // text block is hidden only when title and content are both empty. A title of ""
                // with content "Hi" still shows the block, with a blank title.
                if (StringUtils.isEmpty(data.title) && StringUtils.isEmpty(data.content)) {
                    smallRemoteViews.setViewVisibility(R.id.ll_customer, View.GONE);
                } else {
                    smallRemoteViews.setViewVisibility(R.id.ll_customer, View.VISIBLE);
                    smallRemoteViews.setTextViewText(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title, data.title);
                    smallRemoteViews.setTextViewText(R.id.tv_content, data.content);
                }
                // The upgrade action gets a different arrow drawable from every other action.
                if (data.action.equals("action_jump_customer_back_upgrade")) {
                    smallRemoteViews.setImageViewResource(R.id.iv_director, R.drawable.img_toolbar_origin_go);
                } else {
                    smallRemoteViews.setImageViewResource(R.id.iv_director, R.drawable.img_toolbar_green_go);
                }
                if (background != null) {
                    // The background bitmap goes on iv_background rather than the hidden banner
                    // view, and stays unset when none was given.
                    smallRemoteViews.setImageViewBitmap(R.id.iv_background, background);
                }
            }

            // big customer-back remote views
            bigRemoteViews = new RemoteViews(this.application.getPackageName(), R.layout.notification_custom);
            bigRemoteViews.setImageViewResource(R.id.iv_banner_background, R.drawable.img_push_bg_default);
            bigRemoteViews.setViewVisibility(R.id.rl_high_layout, View.VISIBLE);
            bigRemoteViews.setViewVisibility(R.id.iv_banner_background, View.GONE);
            if (StringUtils.isEmpty(data.title) && StringUtils.isEmpty(data.content)) {
                bigRemoteViews.setViewVisibility(R.id.ll_customer, View.GONE);
            } else {
                bigRemoteViews.setViewVisibility(R.id.ll_customer, View.VISIBLE);
                bigRemoteViews.setTextViewText(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title, data.title);
                bigRemoteViews.setTextViewText(R.id.tv_content, data.content);
            }
            // A supplied logo wins. Otherwise the action picks a default: an action such as
            // "open_sticker", which contains "_sticker", gets the sticker drawable, and any other
            // action gets the generic icon.
            if (logo != null) {
                bigRemoteViews.setImageViewBitmap(R.id.iv_logo, logo);
            } else {
                int logoResId = data.action.contains("_sticker") ? R.drawable.img_notification_sticker_default : R.drawable.img_notification_icon;
                bigRemoteViews.setImageViewResource(R.id.iv_logo, logoResId);
            }
            if (data.action.equals("action_jump_customer_back_upgrade")) {
                bigRemoteViews.setImageViewResource(R.id.iv_director, R.drawable.img_toolbar_origin_go);
            } else {
                bigRemoteViews.setImageViewResource(R.id.iv_director, R.drawable.img_toolbar_green_go);
            }
            if (background != null) {
                bigRemoteViews.setImageViewBitmap(R.id.iv_background, background);
            }
        }
    }
}
