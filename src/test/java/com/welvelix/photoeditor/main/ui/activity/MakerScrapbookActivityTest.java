package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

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
        assertFalse(Arrays.equals(items.get(0).getDstPs(), items.get(1).getDstPs()));
        ScrapbookStyleItemBean first = activity.selectedStyleItem;
        assertNotNull(first);
        float[] before = items.get(0).getDstPs().clone();

        // The dice picks another style and moves the photos there.
        activity.findViewById(R.id.iv_show_random_layout).performClick();
        assertNotSame(first, activity.selectedStyleItem);
        assertFalse(Arrays.equals(before, items.get(0).getDstPs()));

        activity.findViewById(R.id.view_save_container).performClick();
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(activity).length > 0);
        assertEquals(1, EditorTestSupport.savedFiles(activity).length);
    }
}
