package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.layout.template.slant.TwoSlantLayout;
import com.welvelix.photoeditor.layout.straight.StraightLayoutLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import ads.SaveResultFragment;
import app.helper.DataHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

@RunWith(RobolectricTestRunner.class)
public class MakerLayoutActivityTest {

    @Test
    public void picksALayoutAndSavesTheCollage() throws Exception {
        File server = EditorTestSupport.prepare();
        ActivityController<MakerLayoutActivity> controller = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup();
        MakerLayoutActivity activity = controller.get();
        EditorTestSupport.idle();
        // The two photos fill the first straight layout; the layout tool is open.
        assertTrue(activity.layoutView.getLayoutLayout() instanceof StraightLayoutLayout);
        assertEquals(2, activity.layoutView.getLayoutPieces().size());

        RecyclerView layouts = activity.findViewById(R.id.recyclerview_layout);
        layouts.getChildAt(1).performClick();
        EditorTestSupport.idle();
        assertTrue(activity.layoutView.getLayoutLayout() instanceof TwoSlantLayout);
        assertEquals(2, activity.layoutView.getLayoutPieces().size());
        // The use of the layout is reported to the material server.
        File events = new File(server, "_events");
        EditorTestSupport.idleUntil(() -> events.list() != null);
        assertEquals(1, events.list().length);

        // A free user's first save shows the pro page; the save runs on coming back.
        activity.findViewById(R.id.view_save_container).performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProRalviLinActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals(0, EditorTestSupport.savedFiles(activity).length);
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("PhotoSaveResultFragment") != null);

        String[] saved = EditorTestSupport.savedFiles(activity);
        assertEquals(1, saved.length);
        File file = new File(DataHelper.getSavePicDirPath(activity), saved[0]);
        assertEquals(activity.rootView.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        SaveResultFragment result = (SaveResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PhotoSaveResultFragment");
        assertNotNull(result);
        assertEquals(file.getAbsolutePath(), result.filePath);
    }
}
