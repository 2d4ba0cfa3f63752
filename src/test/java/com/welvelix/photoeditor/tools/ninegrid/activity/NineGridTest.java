package com.welvelix.photoeditor.tools.ninegrid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.welvelix.photoeditor.main.config.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog4.EndDialogFragment;
import bitmapcache.BitmapCache;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import ninegrid.NineGridAdapter;

/** Nine-grid split: the picked photo is cut into the grid's cells, which the result screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NineGridTest {

    private static NineGridImageEditorActivity openEditor() throws Exception {
        // The host makes the manifest's providers first; utilcode's gives the library its app.
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "grid.png");
        Bitmap b = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("grid.png", Uri.fromFile(file), file.getPath(), 0, 90, 90, file.length(), 0, "image/png"));
        // As the picker starts it for the NINE_GRID start type.
        Intent intent = new Intent(app, NineGridImageEditorActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NineGridImageEditorActivity editor = Robolectric.buildActivity(NineGridImageEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void nextCutsThePhotoIntoCellsForTheResultScreen() throws Exception {
        NineGridImageEditorActivity editor = openEditor();
        editor.findViewById(R.id.tv_nine_grid_editor_next).performClick();
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(NineGridResultActivity.class.getName(), result.getComponent().getClassName());
        int columns = result.getIntExtra("mWidthCopies", 0);
        int rows = result.getIntExtra("mHeightCopies", 0);
        Bitmap[] cells = BitmapCache.getInstance().bitmaps;
        assertEquals(columns * rows, cells.length);
        assertEquals(Color.RED, cells[cells.length - 1].getPixel(1, 1));

        // Only created: its share hints pulse without end, which an idling looper never leaves.
        NineGridResultActivity shown = Robolectric.buildActivity(NineGridResultActivity.class, result).create().get();
        assertFalse(shown.isFinishing());
        assertEquals(cells.length, shown.gridBitmaps.length);
    }

    @Test
    public void chosenGridTypeSetsTheCells() throws Exception {
        NineGridImageEditorActivity editor = openEditor();
        RecyclerView types = editor.findViewById(R.id.rv_nine_grid_editor_types);
        types.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tv_nine_grid_editor_next).performClick();
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(NineGridAdapter.GRID_TYPES[1][0], result.getIntExtra("mWidthCopies", 0));
        assertEquals(NineGridAdapter.GRID_TYPES[1][1], result.getIntExtra("mHeightCopies", 0));
        assertEquals(3, BitmapCache.getInstance().bitmaps.length);
    }

    @Test
    public void theEndDialogCancelledAfterASaveStaysClosedWhenTheScreenTurns() throws Exception {
        NineGridImageEditorActivity editor = openEditor();
        editor.findViewById(R.id.tv_nine_grid_editor_next).performClick();
        Intent result = shadowOf(editor).getNextStartedActivity();
        // Frames follow the clock, so the share hints' endless pulse can't hold the looper.
        ShadowChoreographer.setPaused(true);
        ActivityController<NineGridResultActivity> controller = Robolectric.buildActivity(NineGridResultActivity.class, result).setup();
        controller.get().findViewById(R.id.tv_result_activity_save_background).performClick();
        EndDialogFragment end = null;
        for (int t = 0; t < 20000 && end == null; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof EndDialogFragment) end = (EndDialogFragment) f;
            }
        }
        assertNotNull(end);
        end.getView().findViewById(R.id.btn_dialog_fragment_cancel).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // The screen turns: its state is saved and a new one is made from it.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        NineGridResultActivity turned = Robolectric.buildActivity(NineGridResultActivity.class, result).setup(state).get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) {
            assertFalse(f.getClass().getName(), f instanceof DialogFragment);
        }
    }
}
