package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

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
}
