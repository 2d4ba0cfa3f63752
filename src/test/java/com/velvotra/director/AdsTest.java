/*
 * Checks how the app behaves when no ad can load. On a repeat launch the splash keeps its wait
 * layout up until it gives up on the app-open ad, then starts the home screen and finishes. The
 * ads debug screen, reached from the developer menu, reports that no ad is ready. Its show actions
 * leave the banner area open but empty, keep the native card hidden and start no ad screen, and a
 * further action hides the banner again.
 */
package com.velvotra.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.SettingsTest;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperMainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aRepeatUserWaitsForTheAppOpenAdThatNeverComesThenGetsHome() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // A launch_times value of 1 makes this a repeat launch. commit ensures the splash reads
        // it.
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 1).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        // Checked right after setup, before any time passes.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.layout_wait_loading).getVisibility());
        Intent next = null;
        // Each of up to 100 rounds sleeps 10 ms of real time and advances 100 ms of looper time,
        // so the ad wait can run out on either clock.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(landing).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void debugScreenShowsNoAdReadyAndEveryShowTakesTheNoAdPath() {
        DeveloperMainMenuActivity menu = Robolectric.buildActivity(DeveloperMainMenuActivity.class).setup().get();
        SettingsTest.item(menu.getWindow().getDecorView(), 32).performClick();
        AdsDebugActivity debug = SettingsTest.follow(menu, AdsDebugActivity.class);
        String status = ((TextView) debug.findViewById(R.id.ad_load_status_view)).getText().toString();
        // The status text is the failure message, so a wrong prefix shows the whole text.
        assertTrue(status, status.startsWith("Native Ad: false, Interstitial Ad: false, Rewarded Ad: false"));
        View root = debug.getWindow().getDecorView();
        ViewGroup banner = debug.findViewById(R.id.banner_ad_container);
        ViewGroup nativeAd = debug.findViewById(R.id.native_ad_container);
        // An idle follows each click so its work finishes before the next click.
        for (int id : new int[]{7, 8, 9, 10}) {
            SettingsTest.item(root, id).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The banner's place is opened but nothing fills it; the native card stays hidden;
        // no interstitial or rewarded screen opens.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, nativeAd.getVisibility());
        // A null result means none of the four clicks started any screen.
        assertNull(Shadows.shadowOf(debug).getNextStartedActivity());
        SettingsTest.item(root, 11).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
