package com.welvelix.photoeditor.tools.elvifen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.ui.activity.MoreFunctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class BigFileScanTest {
    static File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }

    static void settle(ScanElviFenActivity screen) throws Exception {
        for (int i = 0; i < 100 && screen.fileAdapter.files == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    static void clickPositive(ScanElviFenActivity screen, String tag) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void moreScreensBigFilesItemListsFilesOverTenMegabytesAndDeletesTheSelectedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File movie = file("Movies/trip.mp4", 30L << 20);
        File archive = file("Download/backup.zip", 12L << 20);
        File small = file("Download/note.txt", 4096);

        MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView tiles = more.findViewById(R.id.rv_more_function);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        // Eighth tile: big files, after the similar-photo cleaner.
        tiles.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(ScanElviFenActivity.class.getName(), open.getComponent().getClassName());
        ScanElviFenActivity screen = Robolectric.buildActivity(ScanElviFenActivity.class, open).setup().get();
        settle(screen);
        assertEquals(View.VISIBLE, screen.filesRecyclerView.getVisibility());
        assertEquals(2, screen.fileAdapter.getItemCount());
        assertEquals(movie.getAbsolutePath(), screen.fileAdapter.filteredFiles.get(0).filePath);
        assertFalse(screen.deleteButton.isEnabled());

        // Ticking a row asks first; "select" marks it and the delete button shows its size.
        RecyclerView list = screen.filesRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View box = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select);
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        clickPositive(screen, "SelectToggleDialogFragment");
        assertTrue(screen.deleteButton.isEnabled());
        assertTrue(screen.deleteButton.getText().toString().contains("12"));

        screen.deleteButton.performClick();
        ShadowLooper.idleMainLooper();
        clickPositive(screen, "DeleteConfirmDialogFragment");
        for (int i = 0; i < 100 && screen.fileAdapter.getItemCount() != 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, screen.fileAdapter.getItemCount());
        assertFalse(archive.exists());
        assertTrue(movie.exists() && small.exists());
        assertFalse(screen.deleteButton.isEnabled());
    }

    @Test
    public void viewOnABigFileOpensItThroughTheAppsFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        file("Movies/trip.mp4", 30L << 20);
        ScanElviFenActivity screen = Robolectric.buildActivity(ScanElviFenActivity.class).setup().get();
        settle(screen);
        RecyclerView list = screen.filesRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        clickPositive(screen, "CheckFileDialogFragment");
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // a file:// address throws on the way out of the app on Android 7 and later
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
