/*
 * On each ACTION_USER_PRESENT broadcast, cancels any work tagged with NotificationRemindWorker.TAG
 * and then enqueues a new one-time NotificationRemindWorker run with zero initial delay.
 */
package app.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welvelix.photoeditor.main.business.NotificationRemindWorker;

import java.util.concurrent.TimeUnit;

public final class UserPresentReceiver extends BroadcastReceiver {

    public static final int ZERO_VALUE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and a null action also fails this equals check.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            OneTimeWorkRequest workRequest =
                    new OneTimeWorkRequest.Builder(NotificationRemindWorker.class)
                            .addTag(NotificationRemindWorker.TAG)
                            .setInitialDelay(ZERO_VALUE, TimeUnit.SECONDS)
                            .build();

            // Cancelling must come before enqueueing: in the reverse order the new request would
            // be cancelled as well, because it carries the same tag.
            WorkManager.getInstance(context).cancelAllWorkByTag(NotificationRemindWorker.TAG);
            WorkManager.getInstance(context).enqueue(workRequest);
        }
    }
}
