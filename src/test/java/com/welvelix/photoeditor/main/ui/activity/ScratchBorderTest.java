package com.welvelix.photoeditor.main.ui.activity;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

@RunWith(RobolectricTestRunner.class)
public class ScratchBorderTest {
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        app.layout.LayoutManager.getInstance().loadLayouts();
        for (int i = 0; i < 200 && app.layout.LayoutManager.getInstance().mState != com.welvelix.photoeditor.layout.manager.LayoutState.COMPLETED; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerLayoutActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", ScratchLayoutTest.photos(2));
        MakerLayoutActivity a = Robolectric.buildActivity(MakerLayoutActivity.class, intent).setup().get();
        ScratchToolsTest.idle();
        RecyclerView tabs = a.findViewById(R.id.recycler_view_layout_group);
        System.out.println("DBG tabs " + tabs.getChildCount() + " padding " + a.layoutView.getPiecePadding() + " root " + a.rootView.getWidth() + "x" + a.rootView.getHeight());
        tabs.getChildAt(2).performClick();
        ScratchToolsTest.idle();
        System.out.println("DBG border shown " + a.borderModelItem.isShown() + " padding " + a.layoutView.getPiecePadding());
        a.borderModelItem.outerSeekBar.setProgress(20);
        ScratchToolsTest.idle();
        System.out.println("DBG padding after " + a.layoutView.getPiecePadding() + " outer " + a.borderSettings.outerBorder);
        a.borderModelItem.roundSeekBar.setProgress(30);
        System.out.println("DBG radian after " + a.layoutView.getPieceRadian());
        tabs.getChildAt(1).performClick();
        ScratchToolsTest.idle();
        RecyclerView ratios = a.findViewById(R.id.recyclerview_ratio);
        System.out.println("DBG ratio shown " + a.ratioToolBar.isShown() + " children " + ratios.getChildCount());
        ratios.getChildAt(2).performClick();
        ScratchToolsTest.idle();
        System.out.println("DBG root after ratio " + a.rootView.getWidth() + "x" + a.rootView.getHeight() + " lp " + a.rootView.getLayoutParams().width + "x" + a.rootView.getLayoutParams().height);
    }
}
