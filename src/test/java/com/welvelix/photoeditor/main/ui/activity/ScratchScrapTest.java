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
public class ScratchScrapTest {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerScrapbookActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", ScratchLayoutTest.photos(3));
        MakerScrapbookActivity a = Robolectric.buildActivity(MakerScrapbookActivity.class, intent).setup().get();
        ScratchToolsTest.idle();
        System.out.println("DBG items " + a.scrapbookView.itemViewMap.size() + " edit " + a.editItems.size() + " root " + a.rootView.getWidth() + "x" + a.rootView.getHeight() + " progress " + a.fullProgressContainer.getVisibility());
        System.out.println("DBG tree\n" + ScratchToolsTest.tree(a.scrapbookView, 0));
        for (cropratio.ScrapbookItemView v : a.scrapbookView.getScrapbookItemViewList()) System.out.println("DBG item " + java.util.Arrays.toString(v.getDstPs()) + " bmp " + v.getBitmap().getWidth());
        System.out.println("DBG styles " + (a.styleToolBar.styleItems == null ? null : a.styleToolBar.styleItems.size()) + " sel " + a.selectedStyleItem);
        a.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_show_random_layout).performClick();
        ScratchToolsTest.idle();
        for (cropratio.ScrapbookItemView v : a.scrapbookView.getScrapbookItemViewList()) System.out.println("DBG item2 " + java.util.Arrays.toString(v.getDstPs()));
        System.out.println("DBG sel " + a.selectedStyleItem);
        a.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.view_save_container).performClick();
        ScratchToolsTest.idle();
        a.onResume();
        for (int i = 0; i < 10; i++) ScratchToolsTest.idle();
        System.out.println("DBG frag " + a.getSupportFragmentManager().getFragments());
        System.out.println("DBG dir " + java.util.Arrays.toString(new java.io.File(app.helper.DataHelper.getSavePicDirPath(a)).list()));
    }
}
