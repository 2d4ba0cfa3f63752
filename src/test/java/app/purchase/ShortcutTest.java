/*
 * Follows two ways of reaching a feature from outside the home screen. First, desktop shortcuts
 * for the layout and scrapbook tools are pinned from a host activity. Each pinned intent, given to
 * the home screen, must lead to the photo picker with a matching startup type. Second, a jump
 * action given to the splash must pass through the home screen and open the poster center. In both
 * tests frames are paused and the custom tabs binding is made to fail, so the start runs the same
 * way without a browser service.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.welvelix.photoeditor.main.model.MainItemType;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    @Test
    public void aPinnedShortcutOpensItsFeatureFromTheHomeScreen() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // Shortcuts are offered on the save result page, so the app has been used before.
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 1).commit();
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShortcutHelper.createDesktopShortcut(host, MainItemType.LAYOUT);
        ShortcutHelper.createDesktopShortcut(host, MainItemType.SCRAPBOOK);
        // Robolectric's shortcut manager records pin requests, so both shortcuts appear here.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(2, pinned.size());
        for (ShortcutInfo shortcut : pinned) {
            Intent intent = shortcut.getIntent();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            Intent next = null;
            // The picker start is not immediate, so the loop advances the main looper 100 ms at a
            // time, for up to five seconds, and stops at the first started intent.
            for (int i = 0; i < 50 && next == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = Shadows.shadowOf(main).getNextStartedActivity();
            }
            assertEquals(PhotosSelectorActivity.class.getName(), next.getComponent().getClassName());
            // Only two actions were pinned, so any action that is not the layout jump belongs to
            // the scrapbook shortcut.
            String type = intent.getAction().equals("action_jump_layout") ? "LAYOUT" : "SCRAPBOOK";
            // String.valueOf accepts the extra whether it was stored as the enum or as its name.
            assertEquals(type, String.valueOf(next.getExtras().get("startup_type")));
        }
    }

    @Test
    public void aJumpActionOnTheSplashReachesItsScreenThroughTheHomeScreen() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // On the first launch the splash forwards the jump at once (later ones wait for the app-open ad).
        Intent jump = new Intent(app, LandingActivity.class).setAction("action_jump_poster").putExtra("source", "Toolbar");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        // No idling is needed, because on a first launch the home screen's intent is already
        // queued when setup returns.
        Intent home = Shadows.shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("action_jump_poster", home.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The home screen forwards the poster jump during its own setup.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PosterCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_jump", false));
    }
}
