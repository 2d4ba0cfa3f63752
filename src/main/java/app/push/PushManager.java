/*
 * Keeps one process-wide instance holding the application context, used to schedule a periodic
 * user-info update worker through WorkManager. track sends an analytics event whose message is cut
 * into 90-character parameters plus an is_pro flag. proChecker and pushConfig are static and never
 * assigned in this class; track treats a null proChecker as not pro.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.welvelix.common.push.work.PushUpdateUserInfoPeriodicWorker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import app.application.ProChecker;
import app.core.Logger2;
import app.notification.PushDataParser;

public final class PushManager {

    public static final Logger2 log = new Logger2("PushManager");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile PushManager instance = null;
    public static ProStatusHolder proChecker = null;
    public static PushDataParser pushConfig = null;

    @NonNull public final Context context;

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    public PushManager(@NonNull Context context) {
        // Holding the application context keeps the singleton from retaining an activity.
        this.context = context.getApplicationContext();
    }

    public final void startUpdateUserInfoPeriodicWork() {
        log.debug("==> startUpdateUserInfoPeriodicWork");
        // Runs every 8 hours, starting 10 seconds after enqueueing, with exponential backoff from
        // WorkManager's minimum delay.
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(PushUpdateUserInfoPeriodicWorker.class, 8L, TimeUnit.HOURS)
                        .addTag("push_work_tag_update_user_info")
                        .setInitialDelay(10L, TimeUnit.SECONDS)
                        .setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL, PeriodicWorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                        .build();

        // Work carrying this tag is cancelled before enqueueing; the new request has the same tag,
        // so the next call cancels it in turn.
        WorkManager.getInstance(context)
                .cancelAllWorkByTag("push_work_tag_update_user_info");

        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                        "push_work_unique_name_update_user_info",
                        ExistingPeriodicWorkPolicy.KEEP,
                        request
                );
    }

    /**
     * Null or empty messages send no event.
     */
    public static void track(String message, String eventId){
        if (!TextUtils.isEmpty(message)){
            HashMap<String, Object> params = new HashMap<>();
            int len = 90;
            int length = message.length();
            // Split the message into chunks of at most 90 characters
            int count = length / len + (length % len != 0 ? 1 : 0);
            for (int i = 0; i < count; i++) {
                int start = i * len;
                // The last chunk is clamped to the message end: 200 characters give count 3, so
                // data_0 holds 0-89, data_1 holds 90-179 and data_2 holds 180-199.
                int end = Math.min((i + 1) * len, length);
                String chunk = message.substring(start, end);
                params.put("data_" + i, chunk);
            }
            // With no proChecker set, "is_pro" is sent as "false".
            boolean isVip = (proChecker != null && ((ProChecker) proChecker).isPro());
            params.put("is_pro", isVip ? "true" : "false");
            Analytics.getInstance().sendEvent(eventId, params);
        }
    }
}
