/*
 * Tests the notification toolbar setting. Switching it on from the off state shows the cover,
 * starts ToolbarService, and the service posts its foreground notification on the "toolbar"
 * channel. When the toolbar is on, tapping the cover asks for confirmation. The dialog's negative
 * button turns the toolbar off, sends a stop_service start, hides the cover and writes false to
 * the preference.
 */
package com.welvelix.photoeditor.toolbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.toolbar.service.ToolbarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    @Test
    public void switchingOnStartsTheServiceThatPostsTheToolbar() {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is written before the activity is built, so it opens with the toolbar off
        // and the cover hidden.
        app.getSharedPreferences("toolbar", 0).edit().putBoolean("notification_toolbar_enabled", false).commit();
        // as the settings screen opens it
        Intent intent = new Intent(app, ToolbarSettingActivity.class);
        ToolbarSettingActivity activity = Robolectric.buildActivity(ToolbarSettingActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.mTvCover.getVisibility());
        // The style list shows three entries.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_style)).getAdapter().getItemCount());

        activity.mSwitchButton.toggle(false); // the user taps the switch
        assertTrue(activity.toolbarEnabled);
        assertEquals(View.VISIBLE, activity.mTvCover.getVisibility());
        // Turning the switch on starts the service, so the started intent is taken from the
        // application.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ToolbarService.class.getName(), start.getComponent().getClassName());

        // Robolectric does not run started services, so the service is built and its start command
        // is run here to make it post the notification.
        ToolbarService service = Robolectric.buildService(ToolbarService.class, start).create().startCommand(0, 1).get();
        // The same notification id is checked twice: as the posted notification and as the one the
        // service put in the foreground.
        Notification toolbar = shadowOf((NotificationManager) app.getSystemService("notification")).getNotification(201110);
        assertNotNull(toolbar);
        assertEquals("toolbar", toolbar.getChannelId());
        assertTrue(shadowOf(service).getLastForegroundNotificationId() == 201110);
    }

    @Test
    public void turningOffThroughTheCoverStopsTheServiceAndShowsTheSwitchOff() {
        Application app = RuntimeEnvironment.getApplication();
        ToolbarSettingActivity activity = Robolectric.buildActivity(ToolbarSettingActivity.class,
                new Intent(app, ToolbarSettingActivity.class)).setup().get();
        // No preference was written in this test, so the toolbar starts enabled by default.
        assertTrue(activity.toolbarEnabled);
        activity.mTvCover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDisableNotificationDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The stop reaches the service as another start intent whose action is stop_service.
        assertEquals("stop_service", shadowOf(app).getNextStartedService().getAction());
        assertFalse(activity.mSwitchButton.isChecked());
        assertEquals(View.GONE, activity.mTvCover.getVisibility());
        // The default read here is true, so a false result proves the activity wrote the
        // preference.
        assertFalse(app.getSharedPreferences("toolbar", 0).getBoolean("notification_toolbar_enabled", true));
    }
}
