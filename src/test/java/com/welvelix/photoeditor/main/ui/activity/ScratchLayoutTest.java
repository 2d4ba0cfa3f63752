package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.welvelix.photoeditor.main.config.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

@RunWith(RobolectricTestRunner.class)
public class ScratchLayoutTest {
    static ArrayList<Photo> photos(int n) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<Photo> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(app.getFilesDir(), "p" + i + ".png");
            Bitmap b = Bitmap.createBitmap(60 + i * 10, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(200, 30 * i, 10));
            try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
            list.add(new Photo(f.getName(), Uri.fromFile(f), f.getPath(), 0, b.getWidth(), b.getHeight(), f.length(), 0, "image/png"));
        }
        return list;
    }

    @Test
    public void run() throws Exception {
        System.out.println("DBG providers " + java.util.Arrays.toString(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 8).providers));
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "srv"); root.mkdirs();
        localserver.material.MaterialServer server = localserver.material.MaterialServer.start(0, root);
        System.setProperty("app.server.material", server.baseUrl());
        app.layout.LayoutManager.getInstance().loadLayouts();
        for (int i = 0; i < 200 && app.layout.LayoutManager.getInstance().mState != com.welvelix.photoeditor.layout.manager.LayoutState.COMPLETED; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        System.out.println("DBG layouts " + app.floatimage.LayoutManager.getInstance().layoutItems.size() + " for3 " + app.floatimage.LayoutFactory.getLayoutsForCount(3).size());
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerLayoutActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos(2));
        org.robolectric.android.controller.ActivityController<MakerLayoutActivity> c = Robolectric.buildActivity(MakerLayoutActivity.class, intent).setup();
        MakerLayoutActivity a = c.get();
        for (int i = 0; i < 50; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        System.out.println("PHOTOS " + a.photos + " count " + a.photoCount + " edit " + a.editItems.size() + " finishing " + a.isFinishing() + " pieces " + a.layoutView.getLayoutPieces().size() + " layout " + a.currentLayout + " progress " + a.fullProgressContainer.getVisibility() + " size " + a.layoutView.getWidth() + "x" + a.layoutView.getHeight() + " root " + a.rootView.getWidth() + "x" + a.rootView.getHeight() + " vc " + a.viewContainer.getWidth() + "x" + a.viewContainer.getHeight());
        androidx.recyclerview.widget.RecyclerView rv = a.layoutModelItem.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.recyclerview_layout);
        System.out.println("DBG stack " + a.toolBarStack + " func " + a.funcContainer.getChildCount() + " rv " + rv + " children " + (rv == null ? -1 : rv.getChildCount()) + " shown " + a.layoutModelItem.isShown() + " items " + a.layoutModelItem.adapter.layouts);
        rv.getChildAt(1).performClick();
        for (int i = 0; i < 20; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        System.out.println("DBG layout now " + a.layoutView.getLayoutLayout() + " cur " + a.currentLayout + " pieces " + a.layoutView.getLayoutPieces().size());
        a.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.view_save_container).performClick();
        for (int i = 0; i < 20; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("DBG next " + next);
        c.pause().resume();
        for (int i = 0; i < 100; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
        System.out.println("DBG frag " + a.getSupportFragmentManager().getFragments());
        System.out.println("DBG events " + java.util.Arrays.toString(new File(root, "_events").list()));
        System.out.println("DBG dir " + java.util.Arrays.toString(new File(app.helper.DataHelper.getSavePicDirPath(a)).list()));
    }
}
