/*
 * Builds File paths under the app's files directory. Each asset type has its own data/<type name>
 * folder, and all types share one data/temp folder. getSourceDir creates a type folder on first
 * use, while getTempDir only builds the path. The other methods join a fixed file name, mostly a
 * json tree or info file, onto one of these two folders.
 */
package app.util;

import android.util.Log;

import androidx.annotation.NonNull;

import app.core.AppGlobals;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;

public final class PathHelper {

    @NonNull
    public static File getFilterInfoFile() {
        return new File(getSourceDir(AssetsDirDataType.FILTER), "filter_info.json");
    }

    @NonNull
    public static File getFilterFile(@NonNull String filterName) {
        return new File(getSourceDir(AssetsDirDataType.FILTER), filterName + ".png");
    }

    @NonNull
    public static File getFrameInfoFile() {
        return new File(getSourceDir(AssetsDirDataType.FRAME), "frame_info.json");
    }

    @NonNull
    public static File getFrameFile(@NonNull String frameFileName) {
        return new File(getSourceDir(AssetsDirDataType.FRAME), frameFileName);
    }

    @NonNull
    public static File getTempZipFile(@NonNull String fileName) {
        return new File(getTempDir(), fileName + ".zip");
    }

    /**
     * A relative path built on neither folder here: it joins .recycle_bin and similar_photo with
     * the platform separator.
     */
    public static final String RECYCLE_BIN_DIR = ".recycle_bin" + File.separator + "similar_photo";

    public static File getBackdropCategoryFile(String ctvId) {
        return new File(getSourceDir(AssetsDirDataType.BACKDROP_CATEGORIES), ctvId + ".png");
    }


    /**
     * If mkdirs fails, the path is still returned and only a log line records the failure.
     */
    public static File getSourceDir(AssetsDirDataType type) {
        File file = new File(new File(AppGlobals.application.getFilesDir(), "data"),
                type.getName());
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();

            if (!mkdirs) {
                Log.e("PathHelper", "getSourceDir: make dir " + type.getName() + "failed!");
            }

        }
        return file;
    }

    public static File getLocalTreeFile(AssetsDirDataType assetType) {
        return new File(PathHelper.getSourceDir(assetType), "local_tree.json");
    }

    public static File getTreeFile(AssetsDirDataType assetsDirDataType) {
        return new File(PathHelper.getSourceDir(assetsDirDataType), "tree.json");
    }

    public static File getTypedTreeFile(AssetsDirDataType assetType, String categoryType) {
        return new File(PathHelper.getSourceDir(assetType), categoryType + "_tree.json");
    }


    /**
     * Unlike getSourceDir, this never creates the folder, so anything written into it needs the
     * folder to exist first.
     */
    public static File getTempDir() {
        return new File(new File(AppGlobals.application.getFilesDir(), "data"),
                "temp");
    }

    public static File getTempTreeFile(AssetsDirDataType assetType) {
        return new File(PathHelper.getTempDir(), assetType.getName() + "_" + "tree.json");
    }

    /**
     * Example: a type whose getName is "frame" with category "story" gives
     * data/temp/frame_story_tree.json.
     */
    public static File getTempTypedTreeFile(AssetsDirDataType assetType, String categoryType) {
        return new File(PathHelper.getTempDir(),
                assetType.getName() + "_" + categoryType + "_" + "tree.json");
    }
}
