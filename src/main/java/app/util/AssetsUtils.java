/*
 * Singleton that mirrors the APK's bundled assets into filesDir/data. The constructor makes sure
 * that folder exists. startCopyAssets sets copying and runs AssetsCopyTask type 0 on a new thread,
 * which clears the flag when it finishes. copyAssetDir recurses through an asset path, copyStream
 * writes one stream to a file, and saveLayoutGuids records guids from the layout tree.
 */
package app.util;

import app.core.AppGlobals;
import app.core.Logger2;
import app.helper.DataHelper;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

public final class AssetsUtils {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AssetsUtils instance;
    /**
     * True from startCopyAssets until the type 0 task clears it. It is volatile because a worker
     * thread writes it and other threads read it.
     */
    public volatile boolean copying = false;

    static {
        // Reads Logger2 so that class is initialized first
        final String data = Logger2.xorKey;
    }

    /**
     * A failed mkdirs is only logged. copyAssetDir later returns early when the folder is missing.
     */
    public AssetsUtils() {
        Context context = AppGlobals.application;
        File file = new File(context.getFilesDir(), "data");
        if (!file.exists() && !file.mkdirs()) {
            Log.e("AssetsUtils", "copyAssetsToDst: file data make failed!");
        }
    }

    /**
     * There is no guard, so each call starts another copy thread even while copying is already
     * true.
     */
    public final void startCopyAssets() {
        copying = true;
        new Thread(new AssetsCopyTask(this, 0)).start();
    }

    /**
     * AssetManager.list returns the children of an asset folder and an empty array for a file. A
     * non-empty result mirrors the folder and recurses; an empty one copies the file. So "font"
     * holding a.ttf yields data/font/a.ttf. An empty path lists the asset root, and children are
     * then passed by bare name. Each recursive call catches its own exceptions, so a failing child
     * does not stop its siblings.
     */
    public static void copyAssetDir(String path) {
        try {
            AssetManager assetManager = AppGlobals.application.getAssets();
            String[] fileNames = assetManager.list(path);
            if (fileNames == null) {
                Log.e("AssetsUtils", "copyAssetsToDst: get assets is null!");
                return;
            }
            File dir = new File(AppGlobals.application.getFilesDir(), "data");
            if (!dir.exists()) {
                Log.e("AssetsUtils", "copyAssetsToDst: data folder is not exits!");
                return;
            }
            File outFile = new File(dir, path);
            if (fileNames.length > 0) {
                if (!outFile.exists()) {
                    outFile.mkdirs();
                }

                for (String fileName : fileNames) {
                    if (!path.equals("")) {
                        copyAssetDir(path + File.separator + fileName);
                    } else copyAssetDir(fileName);
                }
            } else {
                InputStream is = assetManager.open(path);
                FileOutputStream fos = new FileOutputStream(outFile);
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chunks are 2048 bytes. On success the input stream is closed here as well, so callers
     * hand it over. On an IOException the trace is printed and the file may be left partial.
     */
    public static void copyStream(InputStream inputStream, File file) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[2048];
            while (true) {
                int read = inputStream.read(bArr);
                if (read != -1) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    fileOutputStream.flush();
                    inputStream.close();
                    fileOutputStream.close();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static AssetsUtils getInstance() {
        if (instance == null) {
            synchronized (AssetsUtils.class) {
                if (instance == null) {
                    instance = new AssetsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Layouts whose subtype is local_layout, in any case, are skipped. Every other guid is added
     * to the set and saved under "layouts", one save per guid.
     */
    public static void saveLayoutGuids() {
        String layoutJson = DataHelper.readFileToString(PathHelper.getLocalTreeFile(AssetsDirDataType.LAYOUT));
        for (LayoutDataItem layoutDataItem : (ArrayList<LayoutDataItem>) DataHelper.parseLayoutDataList(layoutJson, true)) {
            if (!layoutDataItem.getSubt().equalsIgnoreCase("local_layout")) {
                String guid = layoutDataItem.getGuid();
                Set<String> layoutGuids = AppPrefs.l();
                layoutGuids.add(guid);
                AppPrefs.o("layouts", layoutGuids);
            }
        }
        Log.d("AssetsUtils", "initLocalSource: " + AppPrefs.l());
    }
}
