/*
 * Collects unrelated app helpers: zip extraction confined to a target directory, local-midnight
 * calculation, keyboard hiding, a null-tolerant emptiness test, and launching sibling apps.
 * openCrossPromotion ties the last part together. When the package is installed it tries
 * launchTargetApp, and if no launch happens it falls back to the market listing.
 */
package app.util;

import app.core.AppGlobals;
import app.core.Logger2;
import app.util2.FileProviderUtils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.MarketHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class AppUtils {
    /**
     * Extracts the archive at zipPath into directory destDir, overwriting existing files. Before
     * anything is created, it throws IOException for any entry whose canonical path falls outside
     * destDir.
     */
    public static void unzip(String zipPath, String destDir) throws Exception {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                zipInputStream.close();
                return;
            }
            // Backslashes become forward slashes, so entries written with Windows separators
            // resolve as nested paths and go through the containment check.
            String entryName = nextEntry.getName().replaceAll("\\\\", "/");
            if (nextEntry.isDirectory()) {
                // Directory entry names end in a slash, which is dropped here; "img/" becomes
                // destDir/img.
                File dir = new File(destDir + File.separator + entryName.substring(0, entryName.length() - 1));
                // The check runs before mkdirs, so an entry such as "../x/" never creates anything
                // outside destDir. Extraction stops at the first such entry, and entries already
                // written stay on disk.
                if (!isInsideDir(destDir, dir)) {
                    zipInputStream.close();
                    throw new IOException("Zip entry outside of target directory: " + nextEntry.getName());
                }
                dir.mkdirs();
            } else {
                File file = new File(destDir + File.separator + entryName);
                if (!isInsideDir(destDir, file)) {
                    zipInputStream.close();
                    throw new IOException("Zip entry outside of target directory: " + nextEntry.getName());
                }
                // Parent folders are created because a file entry can arrive without its directory
                // entry. An existing file is truncated and overwritten by the stream below.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    // On a ZipInputStream, -1 marks the end of the current entry, not of the
                    // archive, so this loop copies exactly one entry.
                    int read = zipInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    fileOutputStream.flush();
                }
                fileOutputStream.close();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, so entries are compared by their real location.
     * The trailing separator on the prefix keeps a sibling such as /data/out2 from matching base
     * /data/out. The base itself counts as inside.
     */
    private static boolean isInsideDir(String baseDir, File file) throws IOException {
        String base = new File(baseDir + File.separator).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them in
     * the default time zone gives local midnight of the day holding j, so 15:42 becomes 00:00 of
     * the same date.
     */
    public static long getDayStartMillis(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }

    static public void hideKeyboard(@NonNull EditText editText) {
        Log.e("TAG", "hideKeyboard: ");
        // The window token ties the hide request to the window that holds this field. A missing
        // manager makes the call a no-op.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Null counts as empty.
     */
    static public boolean isEmpty(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the package is installed and a launch intent was resolved and
     * started. In every other case it opens the market listing and returns false.
     */
    static public boolean openCrossPromotion(@NonNull String packageName, @NonNull String target) {
        boolean b = false;
        Application application = AppGlobals.application;
        if (FileProviderUtils.isAppInstalled(application, packageName)) {
            boolean isTargetApp = launchTargetApp(application, target);
            b = isTargetApp;
        }
        if (!b) {
            MarketHost.openMarket(application, packageName, "PhotoCollage", target, "CrossPromotion");
        }
        return b;
    }

    /**
     * Slideshow and the default case use custom-scheme VIEW intents with a "target" extra. The ai_
     * targets use the package's launcher intent, which is null when that package is absent. An
     * unknown target gets the mixvideo intent with no extra.
     */
    static public boolean launchTargetApp(@NonNull Application application, @NonNull String target) {
        Intent intent = null;
        switch (target) {
            case "slideshow":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tikshow://" + "open"));
                intent.putExtra("target", "slideshow");
                break;
            case "ai_cartoon":
                intent = application.getPackageManager().getLaunchIntentForPackage("ai.photo.art.style.avatar.cartoon");
                break;
            case "ai_enhanced":
                intent = application.getPackageManager().getLaunchIntentForPackage("photo.enhancer.ai.avatar.removal.cutout.retouch");
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mixvideo://" + "open"));
                switch (target) {
                    case "video_edit":
                        intent.putExtra("target", "video_edit");
                        break;
                    case "video_collage":
                        intent.putExtra("target", "video_collage");
                        break;
                }
        }
        // resolveActivity avoids starting an intent that nothing handles. NEW_TASK is needed
        // because the launch comes from an Application context, not an Activity.
        if (intent != null && intent.resolveActivity(application.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            return true;
        }
        return false;
    }
}
