/*
 * Exercises the scrapbook editor, where photos lie freely on a square board in a chosen style. One
 * test checks placement, the dice that switches style, and saving. The other sends raw touch
 * events through touch to drag one photo and tap another's mirror handle, then checks which Bitmap
 * instances each photo and its filter item hold. Positions are compared through destination point
 * arrays, and images by object identity rather than by pixels.
 */
package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;
import cropratio.ScrapbookItemView;

@RunWith(RobolectricTestRunner.class)
public class MakerScrapbookActivityTest {

    @Test
    public void spreadsThePhotosRestylesThemAndSaves() throws Exception {
        EditorTestSupport.prepare();
        ActivityController<MakerScrapbookActivity> controller = Robolectric.buildActivity(MakerScrapbookActivity.class,
                EditorTestSupport.pickerIntent(MakerScrapbookActivity.class, 3)).setup();
        MakerScrapbookActivity activity = controller.get();
        EditorTestSupport.idle();
        // Each photo lies on the square board in a place of its own, in the first style for
        // three photos.
        assertEquals(activity.rootView.getWidth(), activity.rootView.getHeight());
        List<ScrapbookItemView> items = activity.scrapbookView.getScrapbookItemViewList();
        assertEquals(3, items.size());
        // Different destination point arrays for items 0 and 1 mean the first two photos do not
        // sit in the same place.
        assertFalse(Arrays.equals(items.get(0).getDstPs(), items.get(1).getDstPs()));
        ScrapbookStyleItemBean first = activity.selectedStyleItem;
        assertNotNull(first);
        // Cloned so the later comparison is against the old positions, not against the same array
        // if it is updated in place.
        float[] before = items.get(0).getDstPs().clone();

        // The dice picks another style and moves the photos there.
        activity.findViewById(R.id.iv_show_random_layout).performClick();
        // assertNotSame compares identity, so the dice must select another style object.
        assertNotSame(first, activity.selectedStyleItem);
        assertFalse(Arrays.equals(before, items.get(0).getDstPs()));

        activity.findViewById(R.id.view_save_container).performClick();
        // Pausing and resuming lets the save run; the wait then polls until a file appears.
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(activity).length > 0);
        assertEquals(1, EditorTestSupport.savedFiles(activity).length);
    }

    /**
     * Sends one event with the given down time and the current time as its event time, recycles it
     * after dispatch, and advances the main looper by 20 ms so queued handlers run and the next
     * event gets a later time.
     */
    private static void touch(ScrapbookItemView item, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        item.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    @Test
    public void mirroringAPhotoAfterDraggingAnotherKeepsEachPhotosOwnImage() throws Exception {
        EditorTestSupport.prepare();
        MakerScrapbookActivity activity = Robolectric.buildActivity(MakerScrapbookActivity.class,
                EditorTestSupport.pickerIntent(MakerScrapbookActivity.class, 3)).setup().get();
        EditorTestSupport.idle();
        List<ScrapbookItemView> items = activity.scrapbookView.getScrapbookItemViewList();
        Bitmap firstImage = activity.filterItems.get(0).bitmap;

        // The first photo is dragged a little.
        ScrapbookItemView first = items.get(0);
        // The drag starts at the point held at indices 8 and 9 of the destination points.
        float x = first.getDstPs()[8];
        float y = first.getDstPs()[9];
        long down = SystemClock.uptimeMillis();
        touch(first, down, MotionEvent.ACTION_DOWN, x, y);
        // Five moves of 10 px in each direction carry the touch 50 px right and 50 px down, where
        // it is lifted.
        for (int i = 1; i <= 5; i++) {
            touch(first, down, MotionEvent.ACTION_MOVE, x + 10 * i, y + 10 * i);
        }
        touch(first, down, MotionEvent.ACTION_UP, x + 50, y + 50);
        EditorTestSupport.idle();

        // Then the mirror handle of the second photo is tapped.
        ScrapbookItemView second = items.get(1);
        down = SystemClock.uptimeMillis();
        // A down and an up at the first border point, with no move between, form a tap on the
        // mirror handle.
        touch(second, down, MotionEvent.ACTION_DOWN, second.borderPs[0], second.borderPs[1]);
        touch(second, down, MotionEvent.ACTION_UP, second.borderPs[0], second.borderPs[1]);
        EditorTestSupport.idle();

        // Mirroring gives the second photo a new bitmap instead of changing its original.
        assertNotSame(second.originalBitmap, second.bitmap);
        // The second filter item must hold that same mirrored instance, and the first must still
        // hold its own image, so the earlier drag did not tie the two photos' images together.
        assertSame(second.bitmap, activity.filterItems.get(1).bitmap);
        assertSame(firstImage, activity.filterItems.get(0).bitmap);
    }
}
