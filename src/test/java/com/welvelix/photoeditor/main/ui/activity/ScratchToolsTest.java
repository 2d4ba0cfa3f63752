package com.welvelix.photoeditor.main.ui.activity;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;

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
public class ScratchToolsTest {
    static void idle() throws Exception { for (int i = 0; i < 20; i++) { Thread.sleep(15); ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); } }
    static String tree(View v, int d) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < d; i++) sb.append("  ");
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        sb.append(v.getClass().getSimpleName()).append(" ").append(id).append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append(" vis=").append(v.getVisibility()).append("\n");
        if (v instanceof ViewGroup && d < 6) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(tree(((ViewGroup) v).getChildAt(i), d + 1));
        return sb.toString();
    }

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "srv"); root.mkdirs();
        localserver.material.MaterialServer server = localserver.material.MaterialServer.start(0, root);
        System.setProperty("app.server.material", server.baseUrl());
        app.layout.LayoutManager.getInstance().loadLayouts();
        for (int i = 0; i < 200 && app.layout.LayoutManager.getInstance().mState != com.welvelix.photoeditor.layout.manager.LayoutState.COMPLETED; i++) { Thread.sleep(20); ShadowLooper.idleMainLooper(); }
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerLayoutActivity.class);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", ScratchLayoutTest.photos(2));
        MakerLayoutActivity a = Robolectric.buildActivity(MakerLayoutActivity.class, intent).setup().get();
        idle();
        String only = System.getProperty("tool", "");
        for (Object o : a.toolBarAdapter.items) {
            EditToolBarItem item = (EditToolBarItem) o;
            if (!only.isEmpty() && !item.toolBarType.name().equals(only)) continue;
            System.out.println("DBG ==== " + item.toolBarType + " " + item.view.getClass().getSimpleName());
            try {
                ((EditToolBarListener) a.toolBarAdapter.listener).onToolBarItemClick(item);
                idle();
                System.out.println("DBG stack " + a.toolBarStack.size() + " func " + a.funcContainer.getChildCount());
                if (!only.isEmpty()) System.out.println("DBG tree\n" + tree(a.funcContainer, 0));
                while (!a.toolBarStack.empty()) a.exitEditMode();
                idle();
            } catch (Throwable t) {
                System.out.println("DBG FAIL " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int i = 0; i < st.length; i++) if (!st[i].getClassName().startsWith("org.robolectric") && !st[i].getClassName().startsWith("jdk") && !st[i].getClassName().startsWith("java")) System.out.println("DBG    " + st[i]);
                Throwable c = t.getCause();
                if (c != null) { System.out.println("DBG  cause " + c); for (int i = 0; i < Math.min(8, c.getStackTrace().length); i++) System.out.println("DBG    " + c.getStackTrace()[i]); }
            }
        }
    }
}
