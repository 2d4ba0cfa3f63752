package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.welvelix.photoeditor.main.config.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.PathHelper;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import imageloader.GlideImageLoader;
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
}
