/*
 * Decides whether to remind the user about unfinished drafts and, when every check passes, builds
 * and posts a custom-layout notification. showDraftNotification first requires a non-empty draft
 * directory. It then uses the "notification_reminder" preferences as shared state:
 * last_draft_update_time holds when the reminder clock was last reset, and draft_update_show_count
 * holds how many reminders have been posted. The first sighting only records the time; later calls
 * compare the elapsed time against a remote-config interval chosen by save type and count. Posting
 * a reminder resets the time and increments the count, so each interval is measured from the
 * previous reminder.
 */
package app.purchase;

import com.blankj.utilcode.util.ActivityUtils;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import analytics.Analytics;
import app.channel.NotificationChannelFactory;
import app.core.AppGlobals;
import app.core.Logger2;
import app.helper.DataHelper;
import notification.NotificationHelper;
import app.remoteconfig.RemoteConfigInstance;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DraftNotifier {
   /**
    * Lazily created by getInstance with double-checked locking; volatile makes the published
    * instance visible to other threads.
    */
   public static volatile DraftNotifier instance;
   public static final Logger2 logger = Logger2.forClass(DraftNotifier.class);
   public final LinkedList activityList = new LinkedList<>();

   public static DraftNotifier getInstance() {
      if (instance == null) {
         synchronized (DraftNotifier.class) {
            if (instance == null) {
               instance = new DraftNotifier();
            }
         }
      }
      return instance;
   }

   /**
    * Static, so it does not touch the singleton; it reads application-wide state from AppGlobals
    * and can return early with no side effect other than recording the first draft sighting.
    */
   public static void showDraftNotification() {
      Application application = AppGlobals.application;
      NotificationHelper helper = DataHelper.createNotificationHelper(2, application);
      File draftDir = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
      boolean exists = draftDir.exists();
      Context context = helper.context;
      boolean shouldShow;
      if (exists) {
         // listFiles returns null when the path is not a readable directory, and that case is
         // handled the same as an empty draft folder.
         File[] files = draftDir.listFiles();
         if (files != null && files.length != 0) {
            SharedPreferences prefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            long lastUpdateTime = prefs == null ? 0L : prefs.getLong("last_draft_update_time", 0L);
            // A stored value of 0, or missing prefs, starts the clock here, so the earliest
            // reminder comes one full interval after the draft is first noticed.
            if (lastUpdateTime <= 0L) {
               // First time a draft is seen: only record the time
               long now = System.currentTimeMillis();
               SharedPreferences timePrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
               SharedPreferences.Editor editor;
               if (timePrefs == null) {
                  editor = null;
               } else {
                  editor = timePrefs.edit();
               }

               if (editor != null) {
                  editor.putLong("last_draft_update_time", now);
                  editor.apply();
               }
               shouldShow = false;
            } else {
               KeyguardManager keyguardManager = (KeyguardManager)com.blankj.utilcode.util.Utils.getApp()
                     .getSystemService("keyguard");
               // Skips the reminder while the lock screen restricts input; a missing
               // KeyguardManager counts as unlocked.
               if (keyguardManager == null || !keyguardManager.inKeyguardRestrictedInputMode()) {
                  SharedPreferences countPrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                  int showCount;
                  if (countPrefs == null) {
                     showCount = 0;
                  } else {
                     showCount = countPrefs.getInt("draft_update_show_count", 0);
                  }

                  // Once three reminders have been counted, this method posts no further reminder.
                  if (showCount < 3) {
                     String saveType = DataHelper.getDraftSaveType(context);
                     long now = System.currentTimeMillis();
                     SharedPreferences timePrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                     // Missing prefs give a stored time of 0, which makes elapsed the full current
                     // epoch time and so larger than every default interval.
                     long elapsed = now - (timePrefs != null
                           ? timePrefs.getLong("last_draft_update_time", 0L) : 0L);
                     // Normal saves step through three intervals keyed by showCount, while every
                     // other save type uses one interval for each count below 3. Each interval
                     // comes from remote config, with the literal passed as the default argument.
                     // Example: a normal draft with showCount 1 whose time was stored 25 hours ago
                     // has elapsed 90000000 ms, which is at least the 86400000 default, so the
                     // reminder is shown; at 20 hours (72000000 ms) it is not.
                     if (saveType.equals("draft_save_normal")
                           ? showCount == 0 && elapsed >= RemoteConfigInstance.getInstance().getLong(10800000L, "app_SaveNormalDraftImmediatelyInterval")
                           || showCount == 1 && elapsed >= RemoteConfigInstance.getInstance().getLong(86400000L, "app_SaveNormalDraftDayInterval")
                           || showCount == 2 && elapsed >= RemoteConfigInstance.getInstance().getLong(259200000L, "app_SaveNormalDraftManyDayInterval")
                           : elapsed >= RemoteConfigInstance.getInstance().getLong(172800000L, "app_SaveByPhotoDraftInterval")) {
                        shouldShow = true;
                     } else {
                        shouldShow = false;
                     }
                  } else {
                     shouldShow = false;
                  }
               } else {
                  shouldShow = false;
               }
            }
         } else {
            shouldShow = false;
         }
      } else {
         shouldShow = false;
      }

      if (!shouldShow) {
         return;
      }

      int sdkInt = Build.VERSION.SDK_INT;
      RemoteViews smallViews;
      // The collapsed custom view is built only on API 31 and above; below that smallViews stays
      // null and the big layout serves both views.
      if (sdkInt >= 31) {
         String packageName = application.getPackageName();
         smallViews = new RemoteViews(packageName, R.layout.notification_system_draft_update_small);
         smallViews.setTextViewText(R.id.btn_action, AppGlobals.application.getString(R.string.text_draft_notification_btn));
      } else {
         smallViews = null;
      }

      String packageName = application.getPackageName();
      RemoteViews bigViews = new RemoteViews(packageName, R.layout.notification_system_draft_update);
      // Title, body and analytics event depend on the save type: normal saves report
      // notify_DraftUnfinished, and every other type reports notify_DraftFinished.
      if (DataHelper.getDraftSaveType(AppGlobals.application).equals("draft_save_normal")) {
         bigViews.setTextViewText(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title,
               AppGlobals.application.getString(R.string.text_draft_notification_save_normal_title));
         bigViews.setTextViewText(R.id.tv_content,
               AppGlobals.application.getString(R.string.text_draft_notification_save_normal_content));
         Analytics.getInstance().sendEvent("notify_DraftUnfinished", null);
      } else {
         bigViews.setTextViewText(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title,
               AppGlobals.application.getString(R.string.text_draft_notification_save_by_photo_title));
         bigViews.setTextViewText(R.id.tv_content,
               AppGlobals.application.getString(R.string.text_draft_notification_save_by_photo_content));
         Analytics.getInstance().sendEvent("notify_DraftFinished", null);
      }

      // On API 31 and above the logo view is hidden; older versions show it with the large
      // launcher icon.
      if (sdkInt >= 31) {
         bigViews.setViewVisibility(R.id.iv_logo, 8);
      } else {
         bigViews.setViewVisibility(R.id.iv_logo, 0);
         bigViews.setImageViewResource(R.id.iv_logo, R.drawable.ic_launcher_big);
      }

      bigViews.setTextViewText(R.id.btn_action, AppGlobals.application.getString(R.string.text_draft_notification_btn));
      // The bookkeeping happens before the notification is built, so the timestamp and count
      // advance even if the NotificationManager further down is unavailable.
      long now = System.currentTimeMillis();
      SharedPreferences timePrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      SharedPreferences.Editor timeEditor;
      if (timePrefs == null) {
         timeEditor = null;
      } else {
         timeEditor = timePrefs.edit();
      }

      if (timeEditor != null) {
         timeEditor.putLong("last_draft_update_time", now);
         timeEditor.apply();
      }

      SharedPreferences countPrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      // Read-then-write increment: a stored count of 2 becomes 3, which then blocks later
      // reminders at the showCount < 3 check.
      int showCount = (countPrefs == null ? 0 : countPrefs.getInt("draft_update_show_count", 0)) + 1;
      SharedPreferences countWritePrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
      SharedPreferences.Editor countEditor;
      if (countWritePrefs == null) {
         countEditor = null;
      } else {
         countEditor = countWritePrefs.edit();
      }

      if (countEditor != null) {
         countEditor.putInt("draft_update_show_count", showCount);
         countEditor.apply();
      }

      Context appContext = AppGlobals.application;
      // Notification channels exist from API 26, so the channel is registered before posting;
      // older versions skip this step.
      if (sdkInt >= 26) {
         NotificationManager channelManager = (NotificationManager)appContext.getSystemService("notification");
         if (channelManager != null) {
            channelManager.createNotificationChannel(NotificationChannelFactory.create());
         }
      }

      // The activity list only decides the tap target.
      List activities = ActivityUtils.getActivityList();

      Iterator iterator = activities.iterator();
      boolean mainActivityAlive = false;
      // Scans the running activities for a MainActivity instance; only an exact class match
      // counts, not a subclass.
      while (iterator.hasNext()) {
         if (((Activity)iterator.next()).getClass().equals(MainActivity.class)) {
            mainActivityAlive = true;
            break;
         }
      }

      // Taps open MainActivity when one is already alive and LandingActivity otherwise; the action
      // string and the source extra tell the target why it was opened.
      Class targetClass = mainActivityAlive ? MainActivity.class : LandingActivity.class;
      Intent intent = new Intent(application, targetClass);
      intent.setAction("action_jump_draft_update");
      intent.putExtra("source", "Notification");
      PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, 201326592);
      NotificationCompat.Builder builder;
      if (Build.VERSION.SDK_INT >= 31) {
         builder = new NotificationCompat.Builder(application, "message update draft").setSmallIcon(R.drawable.ic_notification)
               .setCustomContentView(smallViews).setCustomBigContentView(bigViews).setContentIntent(contentIntent)
               .setWhen(System.currentTimeMillis()).setAutoCancel(true).setVisibility(-1).setPriority(1);
      } else {
         builder = new NotificationCompat.Builder(application, "message update draft").setSmallIcon(R.drawable.ic_notification)
               .setCustomContentView(bigViews).setCustomBigContentView(bigViews).setContentIntent(contentIntent)
               .setWhen(System.currentTimeMillis()).setAutoCancel(true).setVisibility(-1).setPriority(1);
      }

      // On Samsung devices an explicit heads-up view is set, using the small layout when it was
      // built.
      if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
         if (smallViews != null) {
            builder.setCustomHeadsUpContentView(smallViews);
         } else {
            builder.setCustomHeadsUpContentView(bigViews);
         }
      }

      Notification notification = builder.build();
      NotificationManager notificationManager = (NotificationManager)application.getSystemService("notification");
      if (notificationManager != null) {
         // Cancelling the same id first removes any earlier draft reminder before the new one is
         // posted in its place.
         notificationManager.cancel(180806);
         notificationManager.notify(180806, notification);
      }

   }
}
