package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.components.ucrop.CropActivity;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.scrapbook.CropRatioType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.PathHelper;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterInfoManager;
import filterinfo.FilterInfoHolder;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import imageloader.GlideImageLoader;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import photo.mediafilter.MediaFilterState;

import static org.robolectric.Shadows.shadowOf;

/** Single-photo edit: the picker's EDIT start opens the editor with its tool bar. */
@RunWith(RobolectricTestRunner.class)
public class MakerEditActivityTest {

    static Photo photo(String name, int color) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(app.getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Photo(name, Uri.fromFile(f), f.getPath(), 0, 40, 30, f.length(), 0, "image/png");
    }

    @Test
    public void opensWithTheEditorsTools() throws Exception {
        // The host creates the manifest's providers before the app runs; utilcode's sets its app.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo("p1.png", Color.RED));
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerEditActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<MakerEditActivity> c = Robolectric.buildActivity(MakerEditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MakerEditActivity a = c.get();
        assertFalse(a.isFinishing());
        // The tool bar lists the editor's tools.
        assertTrue(a.toolBarAdapter.getItemCount() > 5);
        assertNotNull(a.filterItem);
        assertNotNull(a.adjustToolBar);
    }

    @Test
    public void editIsKeptAsADraftThatReopensWithItsPhoto() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo("p1.png", Color.RED));
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerEditActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        Robolectric.buildActivity(MakerEditActivity.class, intent).setup();
        // The screen saves its draft as it resumes.
        File drafts = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
        File[] saved = null;
        for (int i = 0; i < 200 && (saved == null || saved.length == 0 || saved[0].list((dir, name) -> name.startsWith("draftId_")).length == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            saved = drafts.listFiles(File::isDirectory);
        }
        assertEquals(1, saved.length);

        // As the draft screen's Edit opens it.
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), MakerEditActivity.class);
        reopen.putExtra("draftId", saved[0].getName());
        MakerEditActivity again = Robolectric.buildActivity(MakerEditActivity.class, reopen).setup().get();
        for (int i = 0; i < 200 && again.editItems.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(again.loadFromDraft);
        assertEquals(1, again.editItems.size());
    }

    @Test
    public void cropOnAFreshInstallGivesTheChosenRatioAndCropAgainStartsFromIt() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(app.getFilesDir(), "p300.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("p300.png", Uri.fromFile(f), f.getPath(), 0, 300, 200, f.length(), 0, "image/png"));
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(app, MakerEditActivity.class).putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        MakerEditActivity a = Robolectric.buildActivity(MakerEditActivity.class, intent).setup().get();
        EditorTestSupport.idleUntil(() -> a.editView != null && a.editView.getCurrentBitmap() != null);
        // The tool bar's Crop opens the crop screen on the photo, written to the temp folder.
        int crop = 0;
        while (a.toolBarAdapter.items.get(crop).toolBarType != EditToolBarType.ADJUST_CROP) {
            crop++;
        }
        a.functionRecyclerView.scrollToPosition(crop);
        EditorTestSupport.idle();
        a.functionRecyclerView.findViewHolderForAdapterPosition(crop).itemView.performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            EditorTestSupport.idle();
            started = shadowOf(a).getNextStartedActivity();
        }
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, started).setup().get();
        EditorTestSupport.idle();
        RecyclerView ratios = cropScreen.findViewById(R.id.recycler_view_ratio_crop);
        ratios.getChildAt(CropRatioType.RATIO_1_1.ordinal()).performClick();
        EditorTestSupport.idle();
        cropScreen.findViewById(R.id.crop_right_save).performClick();
        // The crop runs on a worker; its result is set on the main thread.
        EditorTestSupport.idleUntil(() -> shadowOf(cropScreen).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent result = shadowOf(cropScreen).getResultIntent();
        assertEquals(200, result.getIntExtra("com.welvelix.ucrop.ImageWidth", 0));
        assertEquals(200, result.getIntExtra("com.welvelix.ucrop.ImageHeight", 0));
        // The photo was never tapped; crop again: the crop screen is given the cropped photo.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, result);
        EditorTestSupport.idle();
        a.functionRecyclerView.findViewHolderForAdapterPosition(crop).itemView.performClick();
        Intent again = null;
        for (int i = 0; i < 100 && again == null; i++) {
            EditorTestSupport.idle();
            again = shadowOf(a).getNextStartedActivity();
        }
        Bitmap given;
        try (java.io.InputStream in = app.getContentResolver().openInputStream(again.getParcelableExtra("com.welvelix.ucrop.InputUri"))) {
            given = android.graphics.BitmapFactory.decodeStream(in);
        }
        assertEquals(200, given.getWidth());
        assertEquals(200, given.getHeight());
    }

    @Test
    public void theServersFiltersAreKeptWhenOneLeavesAnAdjustBoundEmpty() throws Exception {
        // The server's filter list names one filter whose lowest adjust value is left empty.
        File filters = new File(EditorTestSupport.prepare(), "filters");
        filters.mkdirs();
        Files.write(new File(filters, "grain.json").toPath(), ("{\"id\": \"GRAIN\", \"guid\": \"GRAIN\", "
                + "\"type\": \"grain\", \"name\": \"Grain\", \"priority\": 9, \"can_adjust\": true, "
                + "\"adjust_info_list\": [{\"type\": \"grain\", \"minimum\": null, \"maximum\": 100, \"best\": 50}]}")
                .getBytes(StandardCharsets.UTF_8));
        MakerEditActivity a = Robolectric.buildActivity(MakerEditActivity.class,
                EditorTestSupport.pickerIntent(MakerEditActivity.class, 1)).setup().get();
        // The filter panel asks for the list as the editor opens and stores what it merged.
        EditorTestSupport.idleUntil(() -> a.filterItem.filterCall == null);
        FilterInfoHolder stored = FilterInfoManager.loadLocalFilterInfo(a);
        assertTrue(stored.items.stream().anyMatch(item -> "GRAIN".equals(item.getId())));
    }
}
