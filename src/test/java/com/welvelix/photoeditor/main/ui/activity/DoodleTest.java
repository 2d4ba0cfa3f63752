package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.components.graffiti.MakerGraffitiEditActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.helper.DataHelper;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import testsupport.FakeMediaStore;

/** Doodle: the editor's graffiti tool lays a canvas over the photo that keeps each stroke drawn. */
@RunWith(RobolectricTestRunner.class)
public class DoodleTest {

    @Test
    public void graffitiToolKeepsTheStrokeDrawn() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As the picker's EDIT start hands the photo over.
        java.util.ArrayList<com.welvelix.photoeditor.main.config.Photo> photos = new java.util.ArrayList<>();
        photos.add(MakerEditActivityTest.photo("p1.png", android.graphics.Color.RED));
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        MakerEditActivity a = Robolectric.buildActivity(MakerEditActivity.class, intent).setup().get();
        int position = 0;
        while (a.toolBarAdapter.items.get(position).toolBarType != EditToolBarType.GRAFFITI) {
            position++;
        }
        a.functionRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder tool = a.functionRecyclerView.findViewHolderForAdapterPosition(position);
        tool.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GraffitiView canvas = a.graffitiView;
        assertNotNull(canvas);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        assertEquals(1, canvas.graffitiPaths.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreScreensDoodleItemSavesThePickedPhotosStrokes() throws Exception {
        EditorTestSupport.prepare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FakeMediaStore.install(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera"), 1);
        MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView tiles = more.findViewById(R.id.rv_more_function);
        LayoutListsTest.layOut(tiles);
        // Sixth tile: the doodle.
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        PhotosSelectorActivity picker = Robolectric.buildActivity(PhotosSelectorActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        EditorTestSupport.idleUntil(() -> picker.photosAdapter.getItemCount() == 1);
        LayoutListsTest.layOut(picker.photosRecyclerView);
        picker.photosRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.btn_done).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(MakerGraffitiEditActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<MakerGraffitiEditActivity> controller = Robolectric.buildActivity(MakerGraffitiEditActivity.class, open).setup();
        MakerGraffitiEditActivity editor = controller.get();
        EditorTestSupport.idle();
        int position = 0;
        while (editor.toolBarAdapter.items.get(position).toolBarType != EditToolBarType.GRAFFITI) {
            position++;
        }
        LayoutListsTest.layOut(editor.functionRecyclerView);
        editor.functionRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        EditorTestSupport.idle();
        long t = SystemClock.uptimeMillis();
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));

        // A free user's first save shows the pro page; the save runs on coming back.
        editor.findViewById(R.id.view_save_container).performClick();
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(editor).length > 0);
        String[] saved = EditorTestSupport.savedFiles(editor);
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(new File(DataHelper.getSavePicDirPath(editor), saved[0]).getPath());
        // The white stroke is in the saved picture, and only where it was drawn.
        assertEquals(Color.WHITE, picture.getPixel(20, 20) | 0x0F0F0F);
        assertNotEquals(Color.WHITE, picture.getPixel(200, 200) | 0x0F0F0F);
    }
}
