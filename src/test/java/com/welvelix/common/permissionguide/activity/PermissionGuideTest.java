/*
 * Follows the notification-access flow from the toolbar settings screen. Notifications are
 * reported as off, so a click on the cover brings up the suggest dialog. Its grant button starts
 * both the system settings page and the guide activity, and the guide's dialog finishes its
 * activity when it is confirmed.
 */
package com.welvelix.common.permissionguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Test
    public void grantingOpensTheSettingsPageWithTheGuideAboveIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The string is the value of Context.NOTIFICATION_SERVICE; disabling notifications on its
        // shadow puts the screen on the path that asks for access.
        shadowOf((NotificationManager) app.getSystemService("notification")).setNotificationsEnabled(false);
        ToolbarSettingActivity toolbar = Robolectric.buildActivity(ToolbarSettingActivity.class,
                new Intent(app, ToolbarSettingActivity.class)).setup().get();
        toolbar.mSwitchButton.toggle(false);
        toolbar.mTvCover.performClick();
        // Runs the fragment transaction that adds the suggest dialog, so the tag lookup below can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment suggest = (DialogFragment) toolbar.getSupportFragmentManager()
                .findFragmentByTag("SuggestGrantPermissionDialogFragment");
        suggest.getView().findViewById(R.id.tv_grant).performClick();

        // the guide opens above the settings page it explains (most recent start first)
        Intent guide = shadowOf(toolbar).getNextStartedActivity();
        assertEquals(CommonGuideDialogActivity.class.getName(), guide.getComponent().getClassName());
        // getNextStartedActivity hands back intents newest first, so this second call returns the
        // settings intent that was started before the guide.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(toolbar).getNextStartedActivity().getAction());

        // The guide is built from the very intent the toolbar started, so it receives the same
        // extras.
        CommonGuideDialogActivity activity = Robolectric.buildActivity(CommonGuideDialogActivity.class, guide).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
