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
    }
}
