/*
 * Runs the customer-back push paths end to end under Robolectric. The first test writes a push
 * tree file, lets PushLoadTask post a notification from a worker thread, and follows the
 * notification's tap intent. The PushResourceBean from that intent goes into PushResourceActivity,
 * whose learn-more button opens the background store. The second test schedules the user-info work
 * through PushManager, starts it directly through WorkManagerImpl, and polls shared preferences
 * for the region it writes. The third passes a messaging intent to IntentProcessor, resolves and
 * runs the service it starts, and checks the notification that service posts.
 */
package com.welvelix.photoeditor.more.customerback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import androidx.work.impl.WorkManagerImpl;

import broadcast.IntentProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import app.notification.AutoPush;
import app.notification.PushLoadTask;
import app.push.PushManager;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class CustomerBackPushTest {

    @Test
    public void backgroundPushOpensItsPageAndLearnMoreOpensTheBackgroundStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PushLoadTask reads the push items from this tree file, so the file must exist before the
        // task thread starts.
        File tree = PathHelper.getTreeFile(AssetsDirDataType.PUSH);
        // The parent folder may not exist yet in a fresh Robolectric files directory, and
        // Files.write does not create folders.
        tree.getParentFile().mkdirs();
        // There is one item. Its custom_action_type selects the background kind, its guid later
        // comes back as the store's resource_id, and head_title and head_content are the two texts
        // the page must show.
        Files.write(tree.toPath(), ("{\"items\":[{\"custom_action_type\":\"customer_back_type_background\","
                + "\"guid\":\"bg_07\",\"title\":\"Back again\",\"content\":\"See what is new\","
                + "\"head_title\":\"New backgrounds\",\"head_content\":\"Twenty fresh ones\"}]}").getBytes(StandardCharsets.UTF_8));

        // the reminder worker's push load (input type 1) runs on its own thread
        new Thread(new PushLoadTask(AutoPush.getInstance(), "Test", 1)).start();
        // The loader posts from another thread, so this loop waits up to 100 rounds of 50 ms. Each
        // round drains the main looper so that work handed to the main thread can post the
        // notification. If nothing is posted in time, get(0) fails with an index error.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService("notification"));
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification posted = notifications.getAllNotifications().get(0);
        // The PendingIntent is not fired. Robolectric's saved intent is what a tap would deliver.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("action_jump_customer_back_background", tap.getAction());
        // The bean sits inside a nested bundle rather than directly in the intent's extras.
        Bundle extras = tap.getBundleExtra("intent_action_extras");
        PushResourceBean bean = extras.getParcelable("customer_back_bean");

        // as the home screen hands the tapped push on
        Intent page = new Intent(app, PushResourceActivity.class).putExtra("customer_back_bean", bean);
        // setup() runs create, start and resume, so the texts are already bound from the bean when
        // the assertions run.
        PushResourceActivity activity = Robolectric.buildActivity(PushResourceActivity.class, page).setup().get();
        assertEquals("New backgrounds", activity.titleText.getText().toString());
        assertEquals("Twenty fresh ones", activity.referText.getText().toString());

        activity.findViewById(R.id.tv_learn_more).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreCenterActivity.class.getName(), store.getComponent().getClassName());
        // The chosen store tab travels as a serializable enum extra, and the item to open travels
        // as the guid written into the tree file.
        assertEquals(StoreCenterType.BACKGROUND, store.getSerializableExtra("select_item"));
        assertEquals("bg_07", store.getStringExtra("resource_id"));
    }

    @Test
    public void theTokenUpdateWorkerReportsAFreeUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stored token is written first, so the update work has a token to report.
        app.getSharedPreferences("push_profile", 0).edit().putString("firebase_token", "local-token").commit();
        PushManager.getInstance(app).startUpdateUserInfoPeriodicWork();
        // the job scheduler runs the work once its delay is over
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        // This starts the first work item with the update tag without waiting out the periodic
        // delay.
        workManager.startWork(workManager.getWorkInfosByTag("push_work_tag_update_user_info").get().get(0).getId().toString());
        SharedPreferences profile = app.getSharedPreferences("push_profile", 0);
        // The work finishes off the main thread, so the region preference is polled for up to
        // about 5 seconds, with the main looper idled each round.
        for (int i = 0; i < 100 && profile.getString("dc_region", null) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("license_free", profile.getString("dc_region", null));
    }

    @Test
    public void aDataMessagePostsThePushNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("google.message_id", "m-1")
                .putExtra("custom_action_type", "json_notification")
                .putExtra("action_info", "{\"guid\":\"N01\",\"title\":\"Popular\",\"content\":\"New stickers\"}");
        // the messaging stand-in hands the message to the app's messaging service
        new IntentProcessor(app).process(message);
        // The processor starts a service rather than posting the notification itself, so the
        // started intent is captured here.
        Intent delivered = shadowOf(app).getNextStartedService();
        // The service class is found by resolving the intent against the manifest, so the test
        // does not name the class.
        String service = app.getPackageManager().resolveService(delivered, 0).serviceInfo.name;
        // Robolectric does not run started services by itself. Building the service and calling
        // startCommand runs its handling of the message once.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), delivered).create().startCommand(0, 1);

        Notification posted = shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications().get(0);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("action_jump_json_notification", tap.getAction());
    }
}
