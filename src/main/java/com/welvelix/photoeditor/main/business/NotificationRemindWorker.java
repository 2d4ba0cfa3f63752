/*
 * Runs as a WorkManager job whose integer input "type" selects the work. Type 1 starts a
 * background push load. Any other nonzero type rotates DraftNotifier's list of active reminder
 * types: it dismisses the oldest when two are held and moves type 2 to the end. Type 0, also used
 * when no input is given, refreshes push material at most once per calendar day, tracked in the
 * "notification_reminder" preferences, and then shows the draft notification. Every path returns
 * success.
 */
package com.welvelix.photoeditor.main.business;

import app.helper.MaterialApiClient;
import app.helper.DataHelper;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.notification.AutoPush;
import app.notification.PushDownloadCallback;
import app.notification.PushLoadTask;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import notification.NotificationHelper;

import java.util.LinkedList;

import app.core.AppGlobals;
import app.core.Logger2;

import app.purchase.DraftNotifier;

import app.util.PathHelper;

/**
 * Worker that shows reminder notifications and refreshes the local push data once a day.
 */
@Keep
public class NotificationRemindWorker extends Worker {
    public final static String TAG = NotificationRemindWorker.class.getSimpleName();
    private static final Logger2 gDebug = Logger2.forClass(DraftNotifier.class);


    public NotificationRemindWorker(@NonNull Context context,
                                    @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        gDebug.debug("NotificationRemindWorker doWork ==> ");
        // Missing input defaults to 0, which selects the daily refresh branch.
        int type = getInputData().getInt("type", 0);
        if (type != 0) {
            DraftNotifier draftNotifier = DraftNotifier.getInstance();
            int notificationType = getInputData().getInt("type", 0);
            Application application = AppGlobals.application;
            if (notificationType == 1) {
                AutoPush autoPush = AutoPush.getInstance();
                String requestId = String.valueOf(System.currentTimeMillis());
                // The task runs on a new thread that is never joined, so doWork returns before the
                // load finishes. The current time in milliseconds serves as the request id.
                new Thread(new PushLoadTask(autoPush, requestId, -1)).start();
            } else {
                DataHelper.createNotificationHelper(notificationType, application);
                DataHelper.createNotificationHelper(notificationType, application);
                Application app = AppGlobals.application;
                // This is the DraftNotifier instance's own list, so changes made here are seen by
                // other code that uses that instance.
                LinkedList<Integer> notificationTypes = draftNotifier.activityList;
                // keep at most two reminder types, dismissing the oldest one
                if (notificationTypes.size() >= 2) {
                    // poll removes the head, which is the type added earliest.
                    int oldestType = notificationTypes.poll();
                    // Type 2 is not dismissed here, since it is the type re-added below.
                    if (2 != oldestType) {
                        NotificationHelper notificationHelper = DataHelper.createNotificationHelper(oldestType, app);
                        DraftNotifier.logger.debug("Dismiss notification for type: " + oldestType);
                        NotificationManager notificationManager = (NotificationManager) notificationHelper.context
                                .getApplicationContext()
                                .getSystemService("notification");
                        if (notificationManager != null) {
                            // The id is fixed, so the same notification id is cancelled whichever
                            // old type was removed.
                            notificationManager.cancel(180806);
                        }
                    }
                }
                // Removing and then adding moves 2 to the tail. For example, [2, 7] polls 2
                // without a dismissal, leaves [7] and ends as [7, 2]; [5, 2] dismisses for 5 and
                // ends as [2].
                notificationTypes.remove(Integer.valueOf(2));
                notificationTypes.add(Integer.valueOf(2));
            }
        } else {
            // makes sure the notifier is initialized
            DraftNotifier.getInstance();
            Context context = AppGlobals.application;
            SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            // With no stored day, the default -1 is not today, so the first run always refreshes.
            if (!DateUtils.isToday(sharedPreferences != null
                    ? sharedPreferences.getLong("update_local_notification_day", -1L) : -1L)) {
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences preferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;
                if (preferences == null) {
                    editor = null;
                } else {
                    editor = preferences.edit();
                }
                if (editor != null) {
                    // The day is recorded before the download is requested, so this worker will
                    // not retry a failed download until the next day.
                    editor.putLong("update_local_notification_day", currentTimeMillis);
                    editor.apply();
                }
                AutoPush.getInstance();
                Application application = AppGlobals.application;
                MaterialApiClient apiClient = MaterialApiClient.getInstance(application);
                String pushDirPath = PathHelper.getTempTreeFile(AssetsDirDataType.PUSH).getAbsolutePath();
                apiClient.pushMaterial(new PushDownloadCallback(application), pushDirPath);
            }
            DraftNotifier.getInstance();
            // Shown on every type 0 run, whether or not the refresh happened.
            DraftNotifier.showDraftNotification();
        }
        return Result.success();
    }
}
