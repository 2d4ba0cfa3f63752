/*
 * Holds the set-up and waiting steps the editor tests share. prepare gets the process ready for an
 * editor: it starts a local material server, copies the bundled layouts again and loads fresh
 * layout managers. pickerIntent writes test photos and builds the intent an editor is opened with.
 * idle and idleUntil drive background work and the main looper, and savedFiles lists what an
 * editor has saved. In the tests, prepare runs before an editor is built, because the editor reads
 * the layouts it loads.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.welvelix.photoeditor.layout.manager.LayoutState;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.StoreUseType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.helper.DataHelper;
import app.layout.LayoutManager;
import app.purchase.EntryLauncher;
import app.util.AssetsUtils;
import imageloader.GlideImageLoader;
import localserver.material.MaterialServer;
import photo.mediafilter.MediaFilterState;

/** What the editors' tests share: the host's start-up, picked photos and waiting for the app. */
public final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /**
     * Does what the device and the landing screen do before an editor opens: the utility
     * library's provider starts, the bundled layouts are loaded, and the material server is local.
     */
    public static File prepare() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        // The material server serves files from this cache folder, and its root is returned so
        // that a test can put material there.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material");
        root.mkdirs();
        // Port 0 lets the system pick a free port; the app reads the server address from this
        // property.
        System.setProperty("app.server.material", MaterialServer.start(0, root).baseUrl());
        // The layouts are read from files/data once the first launch's copy of the bundled ones
        // is done; the copy of this start may still run, and one of the process's earlier tests
        // may have left the copier without a data folder, so the layouts are copied here too.
        idleUntil(() -> !AssetsUtils.getInstance().copying);
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "data").mkdirs();
        AssetsUtils.copyAssetDir("layout");
        // Both layout managers are process-wide; a fresh pair loads this test's layouts, as at a
        // launch.
        LayoutManager.INSTANCE = null;
        app.floatimage.LayoutManager.instance = null;
        LayoutManager.getInstance().loadLayouts();
        // Loading is asynchronous, so up to 200 idle rounds are allowed for the state to reach
        // COMPLETED.
        for (int i = 0; i < 200 && LayoutManager.getInstance().mState != LayoutState.COMPLETED; i++) {
            idle();
        }
        return root;
    }

    /** The intent the picker builds for an editor, with n photos written to the files dir. */
    public static Intent pickerIntent(Class<? extends Activity> editor, int n) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<Photo> photos = new ArrayList<>();
        // Each photo differs in width and colour; for example, n = 2 gives an 80 by 60 photo in
        // rgb(0,120,200) and a 100 by 60 one in rgb(40,120,200).
        for (int i = 0; i < n; i++) {
            File file = new File(app.getFilesDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(80 + 20 * i, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The width, height and size are read back from the bitmap and from the written file,
            // so each Photo matches what is on disk.
            photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), 0,
                    bitmap.getWidth(), bitmap.getHeight(), file.length(), 0, "image/png"));
        }
        // The home screen's collage entries open the picker with no store material to apply.
        EntryLauncher.getInstance().listener = new EntryLauncher.ThemeConfig(StoreUseType.NONE, "", null, null, 0);
        // The shared loader entry is set to the Glide loader, the same value the doodle test sets,
        // so the editor can load the photos.
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(app, editor);
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        // An activity started from a non-activity context needs NEW_TASK, and this intent is built
        // on the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Lets background work finish and runs what it posts to the main thread. */
    public static void idle() throws InterruptedException {
        // Fifteen rounds of a 15 ms sleep and 50 ms of looper time give background threads about a
        // quarter of a second of wall time, while posts to the main thread keep running.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(15);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Idles until done holds, for at most about five seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Twenty idle rounds of about 225 ms of sleep each set the bound of roughly five seconds;
        // the condition is checked before every round, so the method returns at once if it already
        // holds.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** The pictures saved so far. */
    public static String[] savedFiles(Context context) {
        String[] names = new File(DataHelper.getSavePicDirPath(context)).list();
        // File.list returns null when the folder does not exist yet, and that is read as nothing
        // saved.
        return names == null ? new String[0] : names;
    }
}
