package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.helper.DataHelper;
import app.util.AssetsUtils;
import app.util.PathHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import imageloader.GlideImageLoader;
import model.PosterItem;
import poster.PosterMakerLauncher;
import testsupport.FirstLaunch;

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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bundledPosterOpensInTheMakerAndSavesWithThePhotos() throws Exception {
        EditorTestSupport.prepare();
        FirstLaunch.copyAssets();
        // The first launch copies the bundled poster's folder, as on Android.
        assertTrue(new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), "poster_01/shape_1.png").exists());
        // As the home screen's poster entry starts it; its list holds the bundled poster.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterCenterActivity.class);
        intent.putExtra("from_jump", false);
        ActivityController<PosterCenterActivity> center = Robolectric.buildActivity(PosterCenterActivity.class, intent).setup();
        EditorTestSupport.idleUntil(() -> center.get().findViewById(R.id.poster_fragment_recycler_view) != null
                && ((RecyclerView) center.get().findViewById(R.id.poster_fragment_recycler_view)).getChildCount() > 0);
        ((RecyclerView) center.get().findViewById(R.id.poster_fragment_recycler_view)).getChildAt(0).performClick();
        // The first tap may show the pro page; the maker opens as the center comes back.
        center.pause().resume();
        EditorTestSupport.idle();
        Intent maker = shadowOf(center.get()).getNextStartedActivity();
        while (!maker.getComponent().getClassName().equals(MakerPosterActivity.class.getName())) {
            maker = shadowOf(center.get()).getNextStartedActivity();
        }
        ActivityController<MakerPosterActivity> editor = Robolectric.buildActivity(MakerPosterActivity.class, maker).setup();
        MakerPosterActivity poster = editor.get();
        EditorTestSupport.idleUntil(() -> !poster.editItems.isEmpty());
        assertEquals("poster_01", poster.posterData.guid);

        // The picker hands the chosen photo back to the maker, which fills the placeholder.
        editor.newIntent(EditorTestSupport.pickerIntent(MakerPosterActivity.class, 1));
        EditorTestSupport.idleUntil(() -> poster.posterView.getUnReplaceDefaultCount() == 0);
        poster.findViewById(R.id.view_save_container).performClick();
        editor.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(poster).length > 0);
        assertEquals(1, EditorTestSupport.savedFiles(poster).length);
        // The photo's slot (its frame's middle, in fractions of the longer side) shows the photo.
        Bitmap saved = BitmapFactory.decodeFile(new File(DataHelper.getSavePicDirPath(poster), EditorTestSupport.savedFiles(poster)[0]).getPath());
        int side = Math.max(saved.getWidth(), saved.getHeight());
        assertEquals(Color.rgb(0, 120, 200), saved.getPixel((int) (0.375 * side), (int) (0.3958 * side)));
    }
}
