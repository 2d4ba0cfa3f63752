/*
 * Tests of the developer menu. Misc info shows the launch count stored under "launch_times" in the
 * "main" preferences, and a dialog can increase it. Push settings posts a sample notification
 * whose tap intent carries an action and a push id.
 */
package com.welvelix.photoeditor.main.ui.activity.developer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.welvelix.common.ui.thinklist.ThinkList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clicks.ThinkItem;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

    /**
     * Searches only the direct children of list for a ThinkItem with this exact title, and throws
     * an AssertionError naming the title when there is none.
     */
    private static ThinkItem row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ThinkItem
                    && title.equals(((ThinkItem) list.getChildAt(i)).titleView.getText().toString())) {
                return (ThinkItem) list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void miscInfoListsTheLaunchCountAndIncreasesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the count is stored before the menu reads it.
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 4).commit();
        // as the settings screen opens the developer menu
        DeveloperMainMenuActivity menu = Robolectric.buildActivity(DeveloperMainMenuActivity.class,
                new Intent(app, DeveloperMainMenuActivity.class)).setup().get();
        menu.findViewById(R.id.ll_setting_misc_info).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(MiscInfoDebugActivity.class.getName(), next.getComponent().getClassName());

        MiscInfoDebugActivity misc = Robolectric.buildActivity(MiscInfoDebugActivity.class, next).setup().get();
        ThinkList list = misc.findViewById(R.id.tlv_infos);
        assertEquals("4", row(list, "Launch Count").valueView.getText().toString());

        row(list, "Launch Count").performClick();
        // Idling runs the posted fragment transaction so that the dialog exists when it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) misc.getSupportFragmentManager().findFragmentByTag("LaunchCountDialogFragment");
        ListView choices = dialog.getDialog().findViewById(R.id.lv_list);
        // Position 1 is clicked with id 1.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1); // "Increase"
        shadowOf(Looper.getMainLooper()).idle();
        // The row and the stored value must both move from 4 to 5.
        assertEquals("5", row(list, "Launch Count").valueView.getText().toString());
        assertEquals(5, app.getSharedPreferences("main", 0).getInt("launch_times", 0));
    }

    @Test
    public void pushSettingsPostASamplePushFromItsActionInfo() {
        Application app = RuntimeEnvironment.getApplication();
        DeveloperMainMenuActivity menu = Robolectric.buildActivity(DeveloperMainMenuActivity.class,
                new Intent(app, DeveloperMainMenuActivity.class)).setup().get();
        menu.findViewById(R.id.ll_setting_push_settings).performClick();
        DeveloperPushSettingActivity push = Robolectric.buildActivity(DeveloperPushSettingActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        row((ViewGroup) push.findViewById(R.id.tlv_push), "Push Json Notification").performClick();

        // The first posted notification is taken as the sample push, which assumes nothing was
        // posted earlier in this test.
        Notification posted = shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications().get(0);
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, which is
        // what a tap would deliver.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("action_jump_json_notification", tap.getAction());
        assertEquals("N0038BC1B6EA4C718C87AA46BF761C66", tap.getStringExtra("push_id"));
    }
}
