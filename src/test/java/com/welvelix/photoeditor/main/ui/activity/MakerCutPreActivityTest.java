package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.config.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.dialog3.PhotoCutTutorialDialog;
import app.helper.DataHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import edit.EditItemView;
import imageloader.GlideImageLoader;
import localserver.cutout.CutoutServer;
import photo.mediafilter.MediaFilterState;

/** Cut-out: the intelligent tool sends the picked photo to the cut-out server and shows its mask. */
@RunWith(RobolectricTestRunner.class)
public class MakerCutPreActivityTest {

    private static File redDiscOnWhite(Application app) throws Exception {
        File file = new File(app.getFilesDir(), "cut.png");
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int x = 20; x < 40; x++) for (int y = 20; y < 40; y++) if ((x - 29.5) * (x - 29.5) + (y - 29.5) * (y - 29.5) <= 100) b.setPixel(x, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the worker's result, then lets the main thread take what it posted after it. */
    /** The cut-out screen's intent for one photo, as the picker starts it. */
    private static Intent cutIntent(Application app, File file) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("cut.png", Uri.fromFile(file), file.getPath(), 0, 60, 60, file.length(), 0, "image/png"));
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(app, MakerCutPreActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        return intent;
    }

    private static void awaitThenSettle(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void intelligentToolMasksOutTheBackground() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        CutoutServer server = CutoutServer.start(0, new File(app.getCacheDir(), "cutout-server"));
        System.setProperty("app.server.cutout", "http://127.0.0.1:" + server.port() + "/api/v2");
        File file = redDiscOnWhite(app);
        // As the picker starts it for the CUT start type; the host makes utilcode's provider.
        Intent intent = cutIntent(app, file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MakerCutPreActivity activity = Robolectric.buildActivity(MakerCutPreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(R.id.recycler_view_bottom);
        tools.getChildAt(0).performClick();
        awaitThenSettle(() -> activity.resultBitmap != null);
        assertNotNull(activity.resultBitmap);
        assertEquals(0, Color.alpha(activity.resultBitmap.getPixel(2, 2)));
        assertEquals(255, Color.alpha(activity.resultBitmap.getPixel(30, 30)));

        // Next saves the cut-out and opens the cut-out editor with it, which shows its tools.
        activity.findViewById(R.id.tv_next).performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MakerCutEditActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Photo> saved = next.getParcelableArrayListExtra("keyOfPhotoFiles");
        assertTrue(new File(saved.get(0).path).length() > 0);
        server.stop();
        ActivityController<MakerCutEditActivity> editScreen = Robolectric.buildActivity(MakerCutEditActivity.class, next).setup();
        MakerCutEditActivity edit = editScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!edit.isFinishing() && edit.toolBarAdapter.getItemCount() > 0);

        // Once the cut-out shows, Save keeps it as it is: the disc opaque, its corner transparent.
        EditorTestSupport.idleUntil(() -> !edit.editItems.isEmpty());
        edit.findViewById(R.id.view_save_container).performClick();
        // The first save opens the pro page; it goes on as the editor comes back.
        editScreen.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(edit).length > 0);
        File picture = new File(DataHelper.getSavePicDirPath(edit), EditorTestSupport.savedFiles(edit)[0]);
        Bitmap cutout = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(0, Color.alpha(cutout.getPixel(0, 0)));
        assertEquals(Color.RED, cutout.getPixel(cutout.getWidth() / 2, cutout.getHeight() / 2));
    }

    /** The editors' adjust panel opens the cut-out on a photo's file and takes back the cut photo. */
    @Test
    public void editorCutoutReturnsTheCutPhoto() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        CutoutServer server = CutoutServer.start(0, new File(app.getCacheDir(), "cutout-server"));
        System.setProperty("app.server.cutout", "http://127.0.0.1:" + server.port() + "/api/v2");
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(app, FunctionCutoutActivity.class);
        intent.putExtra("key_file_path", redDiscOnWhite(app).getPath());
        FunctionCutoutActivity activity = Robolectric.buildActivity(FunctionCutoutActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(R.id.recycler_view_bottom);
        tools.getChildAt(0).performClick();
        awaitThenSettle(() -> activity.resultBitmap != null);
        assertEquals(0, Color.alpha(activity.resultBitmap.getPixel(2, 2)));
        activity.findViewById(R.id.tv_next).performClick();
        awaitThenSettle(activity::isFinishing);
        server.stop();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Photo cut = shadowOf(activity).getResultIntent().getParcelableExtra("cutout_photo");
        assertTrue(new File(cut.path).length() > 0);
    }

    /** A landscape photo opens in the cut-out editor at the left edge, centred in the editor's height. */
    @Test
    public void landscapePhotoStartsCentredInTheCutoutEditor() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        MakerCutEditActivity edit = Robolectric.buildActivity(MakerCutEditActivity.class,
                EditorTestSupport.pickerIntent(MakerCutEditActivity.class, 1)).setup().get();
        EditorTestSupport.idleUntil(() -> edit.editView.getCurrentEditItemView() != null);
        EditItemView photo = edit.editView.getCurrentEditItemView();
        // It fills the width, so the space above it is the same as the space below it.
        assertEquals(0, photo.offsetX);
        assertTrue(photo.offsetY > 0);
        assertEquals(edit.editView.availableHeight - edit.editView.getBitmapHeight() - photo.offsetY, photo.offsetY, 1);
    }

    /** The first cut-out shows the tutorial, whose video is the one packaged with the app. */
    @Test
    public void firstCutoutShowsTheTutorialVideo() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        File file = redDiscOnWhite(app);
        Intent intent = cutIntent(app, file);
        MakerCutPreActivity activity = Robolectric.buildActivity(MakerCutPreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoCutTutorialDialog tutorial = (PhotoCutTutorialDialog) activity.getSupportFragmentManager().findFragmentByTag("PhotoCutTutorialDialogFragment");
        Uri video = Uri.parse(shadowOf(tutorial.videoView).getVideoURIString());
        assertEquals(app.getPackageName(), video.getAuthority());
        assertEquals("video_cut_tutorial", app.getResources().getResourceEntryName(Integer.parseInt(video.getLastPathSegment())));
    }
}
