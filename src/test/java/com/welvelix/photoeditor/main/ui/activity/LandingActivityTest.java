package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The start: the splash opens the home screen, which shows its entries. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    @Test
    public void splashOpensHomeWithItsEntries() {
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(landing).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int id : new int[]{R.id.view_layout_container, R.id.view_edit_container, R.id.view_scrapbook_container,
                R.id.view_poster_container, R.id.view_cutout_container, R.id.view_more_container}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }
}
