package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.util.PathHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/** The start: the splash opens the home screen, which shows its entries. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    @Test
    public void splashOpensHomeWithItsEntries() {
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent next = startFromLauncher();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int id : new int[]{R.id.view_layout_container, R.id.view_edit_container, R.id.view_scrapbook_container,
                R.id.view_poster_container, R.id.view_cutout_container, R.id.view_more_container}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }

    /** The launcher starts the splash, which runs for up to 15 s of its clock; the screen it opens. */
    public static Intent startFromLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(landing).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aRepeatFreeUsersJumpOpensItsPageWhenNoAppOpenAdShows() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        app.getSharedPreferences("main", 0).edit().putInt("launch_times", 1).commit();
        // the notification toolbar's poster button; the splash waits for an app-open ad that never fills
        Intent jump = new Intent(app, LandingActivity.class).setAction("action_jump_poster").putExtra("source", "Toolbar");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        Intent home = null;
        for (int i = 0; i < 150 && home == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            home = Shadows.shadowOf(landing).getNextStartedActivity();
        }
        assertEquals("action_jump_poster", home.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(PosterCenterActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFirstLaunchJumpOpensItsPageOnce() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent jump = new Intent(app, LandingActivity.class).setAction("action_jump_poster");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("action_jump_poster", Shadows.shadowOf(landing).getNextStartedActivity().getAction());
        assertNull(Shadows.shadowOf(landing).getNextStartedActivity());
    }

    /** The server's banner list as the material refresh saves it: one font banner. */
    static void saveFontBanner() throws Exception {
        File tree = PathHelper.getTreeFile(AssetsDirDataType.BANNER);
        tree.getParentFile().mkdirs();
        Files.write(tree.toPath(), ("{\"base_url\":\"file:///android_asset\",\"items\":[{\"resource_type\":\"font\","
                + "\"resource_guid\":\"font_01\",\"url_banner_thumb\":\"banner/banner_01.png\","
                + "\"resource_info\":\"{\\\"guid\\\":\\\"font_01\\\",\\\"nick\\\":\\\"Round\\\",\\\"path\\\":\\\"font_01.ttf\\\"}\"}]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aFontBannerOnTheHomeScreenOpensTheFontStore() throws Exception {
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        saveFontBanner();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, startFromLauncher()).setup().get();
        for (int i = 0; i < 100 && (home.bannerDataList.isEmpty() || home.bannerDataList.get(0).type != BannerType.FONT); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(BannerType.FONT, home.bannerDataList.get(0).type);
        // Pages the home opened on its own start are not the tap's.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        RecyclerView banners = home.findViewById(R.id.rv_banner_feature);
        LayoutListsTest.layOut(banners);
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(StoreCenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(StoreCenterType.FONT, open.getSerializableExtra("select_item"));
    }
}
