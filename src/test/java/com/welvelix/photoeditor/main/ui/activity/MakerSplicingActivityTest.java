/*
 * Opens the stitching editor with three photos and a 4:3 ratio, passed as the enum name under
 * keyOfSplicingRatioType, then checks how the pieces are stacked and the height of the saved
 * picture.
 */
package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.welvelix.photoeditor.splicing.SplicingRatioType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.helper.DataHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import splicing.SplicingItemView;

@RunWith(RobolectricTestRunner.class)
public class MakerSplicingActivityTest {

    @Test
    public void stacksThePhotosInTheChosenRatioAndSaves() throws Exception {
        EditorTestSupport.prepare();
        // As the stitching dialog's next button builds it.
        Intent intent = EditorTestSupport.pickerIntent(MakerSplicingActivity.class, 3);
        intent.putExtra("keyOfSplicingRatioType", SplicingRatioType.FOUR2THREE.name());
        ActivityController<MakerSplicingActivity> controller = Robolectric.buildActivity(MakerSplicingActivity.class, intent).setup();
        MakerSplicingActivity activity = controller.get();
        EditorTestSupport.idle();

        // One 4:3 piece per photo, one under the other.
        assertEquals(SplicingRatioType.FOUR2THREE, activity.splicingView.ratioType);
        assertEquals(3, activity.splicingView.pieceContainer.getChildCount());
        int top = 0;
        // Each piece must start where the previous one ended, beginning at 0, so there are no gaps
        // or overlaps; with integer division, a 1000 px wide piece must be exactly 750 px high.
        for (SplicingItemView piece : activity.splicingView.pieces) {
            assertEquals(top, piece.getTop());
            assertEquals(piece.getWidth() * 3 / 4, piece.getHeight());
            top = piece.getBottom();
        }

        activity.findViewById(R.id.view_save_container).performClick();
        // Pausing and resuming lets the save go through, and the wait polls until a file exists.
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(activity).length > 0);
        assertEquals(1, EditorTestSupport.savedFiles(activity).length);
        // The saved picture holds every piece at its full length, not only what the screen shows.
        File saved = new File(DataHelper.getSavePicDirPath(activity), EditorTestSupport.savedFiles(activity)[0]);
        assertEquals(activity.splicingView.pieceContainer.getHeight(), BitmapFactory.decodeFile(saved.getPath()).getHeight());
    }
}
