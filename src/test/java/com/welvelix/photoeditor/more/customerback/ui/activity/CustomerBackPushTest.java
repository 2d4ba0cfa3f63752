package com.welvelix.photoeditor.more.customerback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.more.customerback.bean.PushResourceBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.notification.AutoPush;
import app.notification.PushLoadTask;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class CustomerBackPushTest {

    @Test
    public void backgroundPushOpensItsPageAndLearnMoreOpensTheBackgroundStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File tree = PathHelper.getTreeFile(AssetsDirDataType.PUSH);
        tree.getParentFile().mkdirs();
        Files.write(tree.toPath(), ("{\"items\":[{\"custom_action_type\":\"customer_back_type_background\","
                + "\"guid\":\"bg_07\",\"title\":\"Back again\",\"content\":\"See what is new\","
                + "\"head_title\":\"New backgrounds\",\"head_content\":\"Twenty fresh ones\"}]}").getBytes(StandardCharsets.UTF_8));

        // the reminder worker's push load (input type 1) runs on its own thread
        new Thread(new PushLoadTask(AutoPush.getInstance(), "Test", 1)).start();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService("notification"));
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification posted = notifications.getAllNotifications().get(0);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("action_jump_customer_back_background", tap.getAction());
        Bundle extras = tap.getBundleExtra("intent_action_extras");
        PushResourceBean bean = extras.getParcelable("customer_back_bean");

        // as the home screen hands the tapped push on
        Intent page = new Intent(app, PushResourceActivity.class).putExtra("customer_back_bean", bean);
        PushResourceActivity activity = Robolectric.buildActivity(PushResourceActivity.class, page).setup().get();
        assertEquals("New backgrounds", activity.titleText.getText().toString());
        assertEquals("Twenty fresh ones", activity.referText.getText().toString());

        activity.findViewById(R.id.tv_learn_more).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreCenterActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(StoreCenterType.BACKGROUND, store.getSerializableExtra("select_item"));
        assertEquals("bg_07", store.getStringExtra("resource_id"));
    }
}
