package com.welvelix.photoeditor.photopicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.ui.activity.LandingActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridImageEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.photopicker.holder.PhotoListHolder;
import app.purchase.EntryLauncher;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import photos.GooglePhotosUtils;
import testsupport.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FakeMediaStore.install(new File(app.getFilesDir(), "Camera"), 3);
        AlbumModel.instance = null;
        PhotoListHolder.photos.clear();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The clock moves on too: the home screen's frames follow it.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static void clickItem(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The picker as the scrapbook entry opens it, with the device's photos loaded. */
    static PhotosSelectorActivity openScrapbookPicker() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntryLauncher.getInstance().startScrapbook(host, PhotoSelectStartSource.NORMAL);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotosSelectorActivity.class.getName(), intent.getComponent().getClassName());
        PhotosSelectorActivity picker = Robolectric.buildActivity(PhotosSelectorActivity.class, intent).setup().get();
        waitFor(() -> picker.photosAdapter.getItemCount() == 3);
        return picker;
    }

    /** The home screen as the launcher's splash opens it. */
    MainActivity launchHome() {
        ShadowChoreographer.setPaused(true);
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        Intent home = null;
        for (int i = 0; i < 150 && home == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            home = shadowOf(landing).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** The picker that a home screen entry opens. */
    static PhotosSelectorActivity openPicker(MainActivity home, int entry) {
        home.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotosSelectorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotosSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void withAccessHeldEveryPickerFromTheHomeScreenListsThePhotos() throws Exception {
        // Access is held at start, so the home screen loads the albums first.
        MainActivity home = launchHome();
        PhotosSelectorActivity first = openPicker(home, R.id.view_layout_container);
        waitFor(() -> first.photosAdapter.getItemCount() == 3);
        clickItem(first.photosRecyclerView, 0);
        clickItem(first.photosRecyclerView, 1);
        first.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MakerLayoutActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        PhotosSelectorActivity second = openPicker(home, R.id.view_scrapbook_container);
        waitFor(() -> second.photosAdapter.getItemCount() == 3);
        PhotosSelectorActivity third = openPicker(home, R.id.view_edit_container);
        waitFor(() -> third.photosAdapter.getItemCount() == 3);
    }

    @Test
    public void allowOnThePickersPermissionDialogGrantsAccessAndListsThePhotos() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PhotosSelectorActivity picker = openPicker(launchHome(), R.id.view_layout_container);
        DialogFragment dialog = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("PermissionGrantDialogFragment");
        dialog.getDialog().findViewById(R.id.tv_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        // The system's dialog: the user grants the access asked for.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        picker.onRequestPermissionsResult(12, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> picker.photosAdapter.getItemCount() == 3);
    }

    @Test
    public void scrapbookPicksTwoPhotosAndOpensTheScrapbookWithThem() throws Exception {
        PhotosSelectorActivity picker = openScrapbookPicker();
        // The albums: all photos first, then the folder; picking the folder shows its photos.
        picker.findViewById(R.id.ll_photo_selector_album_items).performClick();
        clickItem(picker.albumRecyclerView, 1);
        assertEquals("Camera", picker.albumNameView.getText().toString());
        assertEquals(3, picker.photosAdapter.getItemCount());

        clickItem(picker.photosRecyclerView, 0);
        clickItem(picker.photosRecyclerView, 2);
        assertEquals(2, picker.selectedPhotos.size());
        picker.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MakerScrapbookActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Photo> photos = next.getParcelableArrayListExtra("keyOfPhotoFiles");
        assertEquals(2, photos.size());
        assertEquals(FakeMediaStore.FILES.get(0).getAbsolutePath(), photos.get(0).path);
        assertEquals(FakeMediaStore.FILES.get(2).getAbsolutePath(), photos.get(1).path);
    }

    @Test
    public void previewSelectsThePhotoShownAndItsNextEndsThePick() throws Exception {
        PhotosSelectorActivity picker = openScrapbookPicker();
        RecyclerView grid = picker.photosRecyclerView;
        clickItem(grid, 0);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image_preview).performClick();
        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPreviewActivity.class.getName(), open.getComponent().getClassName());

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        assertEquals("2/3", preview.numberText.getText().toString().replaceAll("[^0-9/]", ""));
        preview.findViewById(R.id.iv_photo_select).performClick();
        assertEquals(2, PhotoListHolder.photos.size());
        preview.findViewById(R.id.tv_next).performClick();
        assertTrue(preview.isFinishing());

        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(MakerScrapbookActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Photo> photos = next.getParcelableArrayListExtra("keyOfPhotoFiles");
        assertEquals(FakeMediaStore.FILES.get(1).getAbsolutePath(), photos.get(1).path);
    }

    @Test
    public void thePreviewsNextOpensTheScrapbookOnce() throws Exception {
        PhotosSelectorActivity picker = openScrapbookPicker();
        RecyclerView grid = picker.photosRecyclerView;
        clickItem(grid, 0);
        clickItem(grid, 2);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image_preview).performClick();
        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.tv_next).performClick();

        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        ShadowLooper.idleMainLooper();
        int scrapbooks = 0;
        for (Intent started = shadowOf(picker).getNextStartedActivity(); started != null; started = shadowOf(picker).getNextStartedActivity()) {
            if (MakerScrapbookActivity.class.getName().equals(started.getComponent().getClassName())) {
                scrapbooks++;
            }
        }
        assertEquals(1, scrapbooks);
    }

    @Test
    public void singlePickerReturnsTheTappedPhotoToItsCaller() throws Exception {
        // An editor that asks for one photo was itself opened through the picker, which set the loader.
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        PhotosSingleSelectorActivity.start(6, editor, false);
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(6, open.requestCode);

        PhotosSingleSelectorActivity single = Robolectric.buildActivity(PhotosSingleSelectorActivity.class, open.intent).setup().get();
        waitFor(() -> single.photoAdapter.getItemCount() == 3);
        clickItem(single.photoRecyclerView, 2);

        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        Photo photo = shadowOf(single).getResultIntent().getParcelableExtra("request_photo");
        assertEquals(FakeMediaStore.FILES.get(2).getAbsolutePath(), photo.path);
    }

    @Test
    public void aCameraShotTakenWhileTheFilterIsPausedIsTheResultOfThePicker() throws Exception {
        PhotosSelectorActivity picker = openScrapbookPicker();
        // The camera app has written the shot where the picker asked it to.
        File shot = new File(app.getFilesDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        picker.cameraUri = Uri.fromFile(shot);
        MediaFilterState.paused = true;
        try {
            picker.onActivityResult(11, Activity.RESULT_OK, null);
        } finally {
            MediaFilterState.paused = false;
        }

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Photo photo = shadowOf(picker).getResultIntent().getParcelableExtra("request_photo");
        assertEquals(shot.getAbsolutePath(), photo.path);
    }

    @Test
    public void nineGridPickerTakesOnePhotoAndGoesOnAtTheFirstTap() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntryLauncher.getInstance().startNineGrid(host);
        PhotosSelectorActivity picker = Robolectric.buildActivity(PhotosSelectorActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> picker.photosAdapter.getItemCount() == 3);
        // One photo only: no done button, the album chooser instead of the title.
        assertEquals(View.INVISIBLE, picker.doneButton.getVisibility());
        assertEquals(View.GONE, picker.titleView.getVisibility());

        clickItem(picker.photosRecyclerView, 1);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(NineGridImageEditorActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Photo> photos = next.getParcelableArrayListExtra("keyOfPhotoFiles");
        assertEquals(1, photos.size());
        assertEquals(FakeMediaStore.FILES.get(1).getAbsolutePath(), photos.get(0).path);
    }

    @Test
    public void aMediaStoreQueryBuildsThePhotoOfTheRowFound() {
        String[] projection = {"_id", "_data", "_display_name", "mime_type", "date_modified", "_size", "width", "height"};
        Photo photo = GooglePhotosUtils.queryPhoto(app, projection, null, null);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), photo.uri);
        assertEquals(FakeMediaStore.FILES.get(0).getAbsolutePath(), photo.path);
    }
}
