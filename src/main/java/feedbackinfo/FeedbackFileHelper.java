/*
 * Builds the attachments for a feedback message. getInfoItems gives label/value pairs for the
 * message body. prepare runs each task from getInfoTasks to write its file, and createFile then
 * zips whichever of those files exist. Subclasses can supply tasks by overriding getInfoTasks,
 * which both methods call afresh, so prepare has to run before createFile.
 */
package feedbackinfo;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.core.Logger2;
import app.util2.FileProviderUtils;
import app.util2.FileTasks;
import appinfo.StorageHelper;

/**
 * The device and app details sent with feedback: info lines for the message, and files (written
 * by getInfoTasks' tasks) zipped into one attachment.
 */
public class FeedbackFileHelper {
    public static final Logger2 logger = new Logger2("FeedbackFileHelper");

    public final Context context;
    public final StorageHelper storageHelper;

    public FeedbackFileHelper(Context context) {
        this.context = context.getApplicationContext();
        this.storageHelper = new StorageHelper(this.context);
    }

    /**
     * The tasks writing the attached files; none here.
     */
    public ArrayList getInfoTasks() {
        return new ArrayList<FileTasks.Task>();
    }

    public ArrayList getInfoItems() {
        ArrayList<Pair<String, String>> items = new ArrayList<>();
        // Without package info the Build Version line is left out.
        FileProviderUtils.PackageVersion version = FileProviderUtils.getPackageVersion(context, context.getPackageName());
        if (version != null) {
            items.add(new Pair<>("Build Version", version.versionName + " (" + version.versionCode + ")"));
        }
        // Release and SDK level are joined with no space, for example 13(33).
        items.add(new Pair<>("OS Version", Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")"));
        // Language and country are joined by an underscore, such as en_US.
        items.add(new Pair<>("Language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry()));
        items.add(new Pair<>("Model", Build.MODEL));
        items.add(new Pair<>("Manufacture", Build.MANUFACTURER));
        return items;
    }

    /**
     * Writes every info file; a task that fails is logged and skipped.
     */
    public void prepare() {
        for (Object task : getInfoTasks()) {
            try {
                ((FileTasks.Task) task).execute();
            } catch (IOException e) {
                logger.error(null, e);
            }
        }
    }

    /**
     * Zips the info files that exist into one file in the cache folder; null when there are none
     * or the zip cannot be written.
     */
    public File createFile() {
        // The current time in the name gives each call its own file.
        File zip = new File(context.getCacheDir(), "feedback_info_" + System.currentTimeMillis() + ".zip");
        boolean any = false;
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Object task : getInfoTasks()) {
                File file = ((FileTasks.Task) task).file;
                // Task files that were not written are skipped.
                if (!file.isFile()) {
                    continue;
                }
                // Entries are named by file name only; a duplicate name throws ZipException, and
                // the whole zip is dropped.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
                any = true;
            }
        } catch (IOException e) {
            logger.error(null, e);
            // A half-written zip is removed before null is returned.
            zip.delete();
            return null;
        }
        // An archive with no entries is deleted, so callers never get an empty zip.
        if (!any) {
            zip.delete();
            return null;
        }
        return zip;
    }

    public void deleteFile(File file) {
        // A null or missing file is ignored; a failed delete is only logged.
        if (file != null && file.exists() && !file.delete()) {
            logger.warn("Fail to delete " + file.getAbsolutePath(), null);
        }
    }
}
