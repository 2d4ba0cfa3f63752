/*
 * Checks that unlocking the device posts the draft reminder once it is due. The test creates a
 * draft file and sets the reminder preferences to say the local check ran now and drafts changed
 * four hours ago. It then sends a user-present broadcast and waits for a notification. Finally it
 * checks the tap intent's action and that the show count rose to one.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;


import com.blankj.utilcode.util.UtilsFileProvider;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.util.PathHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void unlockPostsDraftReminderOnceItIsDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File drafts = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
        // A directory with one empty file is enough for a draft to exist.
        drafts.mkdirs();
        new File(drafts, "draft_1").createNewFile();
        long now = System.currentTimeMillis();
        // commit writes both times before the broadcast is sent.
        app.getSharedPreferences("notification_reminder", 0).edit()
                .putLong("update_local_notification_day", now)
                .putLong("last_draft_update_time", now - 4 * 3600_000L).commit();

        // the host's part of the start: the manifest's utilcode provider
        Robolectric.buildContentProvider(UtilsFileProvider.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService("notification"));
        // Posting takes real time, so the loop drains the main looper and sleeps up to 100 times,
        // about five seconds.
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification posted = notifications.getNotification(180806);
        assertEquals("action_jump_draft_update", shadowOf(posted.contentIntent).getSavedIntent().getAction());
        assertEquals(1, app.getSharedPreferences("notification_reminder", 0).getInt("draft_update_show_count", 0));
    }
}
