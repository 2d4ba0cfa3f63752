package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.model.PhotoGroup;
import app.purchase.EntryLauncher;
import app.util.PathHelper;
import testsupport.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class SimilarPhotoCleanTest {
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FakeMediaStore.install(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), 3);
    }

    static void waitFor(long ms, BooleanSupplier done) throws Exception {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static AlvaVelMainActivity scan() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EntryLauncher.getInstance().startAlvaVelClean(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AlvaVelMainActivity cleaner = Robolectric.buildActivity(AlvaVelMainActivity.class, intent).setup().get();
        waitFor(20000, () -> cleaner.buttonBar.getVisibility() == View.VISIBLE);
        return cleaner;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGridDrawsItsPhotosAfterTheScan() throws Exception {
        // Robolectric's native graphics set up on the main thread before the scan's workers decode.
        BitmapFactory.decodeFile(FakeMediaStore.FILES.get(0).getPath());
        AlvaVelMainActivity cleaner = scan();
        // A photo cell as the grid binds it when it comes into view, before its photo has loaded.
        int position = cleaner.adapter.getItemCount() - 1;
        RecyclerView.ViewHolder cell = cleaner.adapter.createViewHolder(cleaner.findViewById(R.id.rv_photos), 3);
        cleaner.adapter.bindViewHolder(cell, position);
        cell.itemView.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        cell.itemView.layout(0, 0, 360, 360);
        cell.itemView.draw(new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)));
        // Until then the cell shows the scan's small copy of the photo.
        assertNotNull(((BitmapDrawable) ((ImageView) cell.itemView.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
    }

    /** The cleaner's grid, laid out on a 1080 x 1920 screen. */
    private static RecyclerView laidOutGrid(AlvaVelMainActivity cleaner) {
        RecyclerView grid = cleaner.findViewById(R.id.rv_photos);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void removeSelectedOfAGroupAsksToDeleteOnlyItsTickedPhotos() throws Exception {
        AlvaVelMainActivity cleaner = scan();
        RecyclerView grid = laidOutGrid(cleaner);
        // The group's header row (after the summary row): "keep best" ticked all but the best shot.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_remove_selected).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) cleaner.getSupportFragmentManager().findFragmentByTag("ConfirmCleanPhotosDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RoboIntentSender request = (RoboIntentSender) shadowOf(cleaner).getLastIntentSenderRequest().intentSender;
        ClipData asked = shadowOf(request.getPendingIntent()).getSavedIntent().getClipData();
        assertEquals(2, asked.getItemCount());
        Uri best = ((PhotoGroup) cleaner.adapter.getGroup(0)).getBestPhoto().uri;
        assertNotEquals(best, asked.getItemAt(0).getUri());
        assertNotEquals(best, asked.getItemAt(1).getUri());
    }

    @Test
    public void cleanMovesAllButTheBestShotToTheBinWhichRestoresThem() throws Exception {
        // The three shots taken together form one group; "keep best" selects all but one.
        AlvaVelMainActivity cleaner = scan();
        assertEquals(1, cleaner.adapter.groups.size());
        assertEquals(3, ((PhotoGroup) cleaner.adapter.getGroup(0)).photos.size());
        assertTrue(cleaner.keepBestCheckBox.isChecked());
        assertEquals(2, cleaner.adapter.getSelectedPhotos().size());

        cleaner.cleanButton.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) cleaner.getSupportFragmentManager().findFragmentByTag("ConfirmCleanPhotosDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The system's delete confirmation (request 300) answers OK; Robolectric's media store
        // deletes nothing, so the task moves the two photos into the recycle bin.
        cleaner.onActivityResult(300, Activity.RESULT_OK, null);
        waitFor(5000, () -> cleaner.emptyView.getVisibility() == View.VISIBLE);
        int left = 0;
        for (File f : FakeMediaStore.FILES) {
            left += f.exists() ? 1 : 0;
        }
        assertEquals(1, left);
        File binDir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), PathHelper.RECYCLE_BIN_DIR);
        assertEquals(2, binDir.list().length);

        PhotoRecycleBinActivity bin = Robolectric.buildActivity(PhotoRecycleBinActivity.class,
                new Intent(cleaner, PhotoRecycleBinActivity.class)).setup().get();
        waitFor(5000, () -> bin.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, bin.binding.llBtnBg.getVisibility());
        RecyclerView list = bin.binding.trvRecycledPhotos;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The day's row: its check box selects both photos of that day.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pcb_select).performClick();
        assertEquals(2, bin.adapter.selectedPhotos.size());
        assertTrue(bin.binding.ivRestore.isEnabled());
        bin.binding.ivRestore.performClick();
        waitFor(5000, () -> bin.binding.rlEmptyView.getVisibility() == View.VISIBLE);
        for (File f : FakeMediaStore.FILES) {
            assertTrue(f.getPath(), f.exists());
        }
    }

    @Test
    public void aPhotoOpenedFromTheGridStaysShownWhenTheScreenTurns() throws Exception {
        AlvaVelMainActivity cleaner = scan();
        RecyclerView grid = laidOutGrid(cleaner);
        // The group's first photo, after the summary row and the group's header row.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(cleaner).getNextStartedActivity();
        ActivityController<AlvaVelImageViewActivity> viewer = Robolectric.buildActivity(AlvaVelImageViewActivity.class, open).setup();
        viewer.recreate();
        assertFalse(viewer.get().isFinishing());
        assertEquals(3, viewer.get().group.photos.size());
        // Restored in a new process, where no group was handed over: the screen closes.
        assertTrue(Robolectric.buildActivity(AlvaVelImageViewActivity.class, open).setup(new Bundle()).get().isFinishing());
    }
}
