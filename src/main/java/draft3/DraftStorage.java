/*
 * Reads, deletes and writes draft files under the draft root directory given by PathHelper, where
 * each draft is a subdirectory named by its key. loadDraft finds that subdirectory with
 * ItemMatcher, parses its JSON file into a DraftItemBean with Gson, and orders the photos with
 * SortKeyFunction. deleteDraft empties the subdirectory through deleteFolder and then removes it.
 * saveBitmap writes a bitmap to a PNG file.
 */
package draft3;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.util.PathHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.util.Arrays;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * 草稿存储管理
 */
public final class DraftStorage {

    /**
     * Returns true at once when anything, even a plain file, already exists at directory/dirName.
     * Otherwise it returns the result of mkdirs, which also creates any missing parent
     * directories.
     */
    public static boolean ensureDirectory(File directory, String dirName) {
        File file = new File(directory, dirName);
        return !file.exists() ? file.mkdirs() : true;
    }

    public static boolean deleteDraft(String name) {
        File draftRootDir = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
        File file = new File(draftRootDir, name);
        // Because && short-circuits, the directory itself is removed only after every entry inside
        // it has been deleted. A name with nothing behind it returns false, because emptying
        // succeeds but there is nothing to delete. An existing plain file also returns false and
        // is not deleted, because deleteFolder rejects it.
        return deleteFolder(file) && file.delete();
    }

    /**
     * 删除目录下的全部内容，目录本身保留。
     */
    private static boolean deleteFolder(File fileOrDirectory) {
        // A missing path counts as success and an existing non-directory counts as failure. The
        // loop stops at the first entry that cannot be deleted, and later entries stay in place.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null && files.length != 0) {
                    for (File file : files) {
                        if (file.isFile()) {
                            if (!file.delete()) {
                                return false;
                            }
                        } else if (file.isDirectory() && !com.blankj.utilcode.util.FileUtils.delete(file)) {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static DraftItemBean loadDraft(String name) {
        File draftRootDir = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
        DraftItemBean draftItemBeanResult = null;
        if (draftRootDir.exists()) {
            File[] fileArray = draftRootDir.listFiles();
            // listFiles returns null when the root is not a readable directory, so that case
            // throws a NullPointerException instead of falling through to an empty draft.
            Objects.requireNonNull(fileArray);
            // Names within one directory are unique, so at most one entry can match. The name
            // comparison is exact and case-sensitive.
            File directoryFile = (File) Arrays.stream(fileArray)
                    .filter(new ItemMatcher(name, 0))
                    .findAny()
                    .orElse(null);
            if (directoryFile != null) {
                File[] draftDetailFiles = directoryFile.listFiles();
                if (draftDetailFiles != null) {
                    for (File file : draftDetailFiles) {
                        if (file.isDirectory()) {
                            continue;
                        }
                        String filename = file.getAbsolutePath();

                        // Only the path suffix is checked, so any name ending in json counts.
                        // Because the result is reset for each file, a later file that fails to
                        // parse leaves null even if an earlier file parsed. Java does not
                        // guarantee the order that listFiles returns.
                        if (filename.endsWith("json")) {
                            // 以最后一个 json 文件的读取结果为准
                            draftItemBeanResult = null;
                            BufferedReader reader = null;
                            try {
                                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                StringBuilder result = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    result.append(line);
                                }
                                Gson gson = new GsonBuilder().create();
                                DraftItemBean draftItemBean = gson.fromJson(result.toString(), DraftItemBean.class);
                                // A parse that yields no base info is treated like a failed one,
                                // so the result for this file stays null.
                                if (draftItemBean != null && draftItemBean.getBaseInfo() != null) {
                                    List<DraftPhoto> photoList = draftItemBean.getBaseInfo().getPhotoList();
                                    // Ascending sort id is the order the photos were saved in;
                                    // restoring pairs photo j with layout piece j.
                                    if (photoList.size() > 0) {
                                        photoList.sort(Comparator.comparingInt(new SortKeyFunction(0)));
                                    }
                                    draftItemBeanResult = draftItemBean;
                                }
                            } catch (IOException e) {
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } finally {
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Falling back to a new empty bean keeps the NonNull contract, but callers cannot tell a
        // missing draft from an unreadable one.
        return draftItemBeanResult == null ? new DraftItemBean() : draftItemBeanResult;
    }


    public static boolean saveBitmap(File thumbnailFile, Bitmap bitmap) {
        // A null or recycled bitmap is refused before any file is opened.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(thumbnailFile);
            // PNG is lossless, so the quality value makes no difference. A missing parent
            // directory makes the FileOutputStream constructor throw, which returns false. A
            // failing close is printed and still returns true.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}
