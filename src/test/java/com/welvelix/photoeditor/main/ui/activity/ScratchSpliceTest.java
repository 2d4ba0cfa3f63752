package com.welvelix.photoeditor.main.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

@RunWith(RobolectricTestRunner.class)
public class ScratchSpliceTest {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerSplicingActivity.class);
        intent.putExtra("keyOfSplicingRatioType", "FOUR2THREE");
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", ScratchLayoutTest.photos(3));
        MakerSplicingActivity a = Robolectric.buildActivity(MakerSplicingActivity.class, intent).setup().get();
        ScratchToolsTest.idle();
        System.out.println("DBG pieces " + a.splicingView.pieces.size() + " ratio " + a.splicingView.ratioType + " edit " + a.editItems.size() + " root " + a.rootView.getWidth() + "x" + a.rootView.getHeight() + " progress " + a.fullProgressContainer.getVisibility());
        System.out.println("DBG tree\n" + ScratchToolsTest.tree(a.rootView, 0));
        a.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.view_save_container).performClick();
        ScratchToolsTest.idle();
        a.onResume();
        for (int i = 0; i < 10; i++) ScratchToolsTest.idle();
        System.out.println("DBG frag " + a.getSupportFragmentManager().getFragments());
        System.out.println("DBG dir " + java.util.Arrays.toString(new java.io.File(app.helper.DataHelper.getSavePicDirPath(a)).list()));
    }
}
