package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AssetsUtils;
import imageloader.GlideImageLoader;
import model.PosterItem;
import poster.PosterMakerLauncher;

/** Poster templates: the poster center lists the shipped templates by tag; one opens in the maker. */
@RunWith(RobolectricTestRunner.class)
public class PosterCenterActivityTest {

    @Test
    public void listsTheShippedPosterTags() throws Exception {
        // The host makes the manifest's providers first; utilcode's gives the library its app.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        new AssetsUtils();
        AssetsUtils.copyAssetDir("tags");
        AssetsUtils.copyAssetDir("poster");
        // As the home screen's poster entry starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterCenterActivity.class);
        intent.putExtra("from_jump", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PosterCenterActivity activity = Robolectric.buildActivity(PosterCenterActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && (activity.pagerAdapter.categories == null || activity.pagerAdapter.categories.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.pagerAdapter.categories.size() > 0);
        assertTrue(activity.tabAdapter.keywords.size() > 0);

        // The template's "use" starts the poster maker with it, which opens on it.
        PosterItem template = activity.pagerAdapter.categories.get(0).posters.get(0);
        PosterMakerLauncher.startMakerWithTemplate(activity, template, false, GlideImageLoader.getInstance());
        Intent maker = shadowOf(activity).getNextStartedActivity();
        MakerPosterActivity poster = Robolectric.buildActivity(MakerPosterActivity.class, maker).setup().get();
        assertEquals(template, poster.posterAdapter.selectedPoster);
        // With no photos picked yet, each of the template's slots holds a placeholder.
        for (int i = 0; i < 200 && poster.editItems.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(poster.posterData.size.photoCount, poster.editItems.size());
    }
}
