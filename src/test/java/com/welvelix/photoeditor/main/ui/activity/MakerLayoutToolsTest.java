/*
 * Checks the grid collage's other tools on a newly built editor with two photos: border sliders,
 * canvas ratio, text and solid background. The @Before method builds and idles a new activity
 * before each test, so every test starts from the default layout. groupTabs holds the group tab
 * bar that the border and ratio tests tap, and openTool calls the tool bar listener directly for
 * tools in the main tool bar.
 */
package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/** The tools of the grid collage's tool bars, each on two picked photos. */
@RunWith(RobolectricTestRunner.class)
public class MakerLayoutToolsTest {
    /**
     * Rebuilt by openCollage before every test, so no tool state carries over between tests.
     */
    private MakerLayoutActivity activity;
    /**
     * Tests tap its child 0 before the layout list, child 1 before the ratio list and child 2
     * before the border sliders.
     */
    private RecyclerView groupTabs;

    @Before
    public void openCollage() throws Exception {
        EditorTestSupport.prepare();
        activity = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup().get();
        EditorTestSupport.idle();
        groupTabs = activity.findViewById(R.id.recycler_view_layout_group);
    }

    @Test
    public void borderSlidersSetPaddingAndCornersButNotForIrregularLayouts() throws Exception {
        groupTabs.getChildAt(2).performClick();
        EditorTestSupport.idle();
        // Both progress changes take effect at once, since the assertions follow with no idle.
        activity.borderModelItem.outerSeekBar.setProgress(20);
        activity.borderModelItem.roundSeekBar.setProgress(30);
        // The outer slider is scaled by 0.6.
        assertEquals(12f, activity.layoutView.getPiecePadding(), 0.01f);
        assertEquals(30f, activity.layoutView.getPieceRadian(), 0.01f);
        assertEquals(View.VISIBLE, activity.borderModelItem.innerContainer.getVisibility());

        groupTabs.getChildAt(0).performClick();
        EditorTestSupport.idle();
        ((RecyclerView) activity.findViewById(R.id.recyclerview_layout)).getChildAt(2).performClick();
        EditorTestSupport.idle();
        // An irregular layout has no inner border and no round corners to set.
        assertEquals(View.GONE, activity.borderModelItem.innerContainer.getVisibility());
        assertEquals(View.GONE, activity.borderModelItem.roundContainer.getVisibility());
    }

    @Test
    public void ratioResizesTheCanvas() throws Exception {
        // The canvas starts square.
        assertEquals(activity.rootView.getWidth(), activity.rootView.getHeight());
        groupTabs.getChildAt(1).performClick();
        EditorTestSupport.idle();
        RecyclerView ratios = activity.findViewById(R.id.recyclerview_ratio);
        ratios.getChildAt(RatioType.RATIO_4_3.ordinal()).performClick();
        EditorTestSupport.idle();
        // The height must be three quarters of the width, give or take one pixel; a 1000 px wide
        // canvas must be 749 to 751 px high.
        assertEquals(activity.rootView.getWidth() * 3 / 4, activity.rootView.getHeight(), 1);
    }

    @Test
    public void textToolAddsATextSticker() throws Exception {
        openTool(EditToolBarType.TEXT);
        // Opening the text tool places one text sticker right away.
        assertEquals(1, activity.rootView.getTextStickers().size());
        activity.textItem.inputField.setText("Hello");
        // Typing updates the sticker's textContent with no idle in between.
        assertEquals("Hello", activity.rootView.getTextStickers().get(0).textContent);
    }

    @Test
    public void solidBackgroundIsAppliedAndKeptForTheNextCollage() throws Exception {
        openTool(EditToolBarType.BACKGROUND);
        // After the color picker and the palette header come the palette's colors.
        RecyclerView colors = activity.findViewById(R.id.recycler_view_solid);
        colors.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(0xFF595959, ((ColorDrawable) activity.rootView.getBackgroundImageDrawable()).getColor());

        // A second editor, with a single photo, opens with the colour chosen in the first one, so
        // the choice outlives the activity.
        MakerLayoutActivity next = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 1)).setup().get();
        assertEquals(0xFF595959, ((ColorDrawable) next.rootView.getBackgroundImageDrawable()).getColor());
    }

    /** As a tap on the tool in the main tool bar. */
    private void openTool(EditToolBarType type) throws Exception {
        for (Object item : activity.toolBarAdapter.items) {
            if (((EditToolBarItem<?>) item).toolBarType == type) {
                ((EditToolBarListener) activity.toolBarAdapter.listener).onToolBarItemClick((EditToolBarItem<?>) item);
            }
        }
        EditorTestSupport.idle();
    }
}
