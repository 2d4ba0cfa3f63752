/*
 * Scans external storage in the background and hands matching files to the listener on the main
 * thread. doInBackground turns the two filter indexes into a size floor and a modification cutoff.
 * scanFolder then recurses through every folder, typing each match by its extension's MIME type.
 * The result is sorted by FileInfo's own ordering, so FileInfo must be Comparable.
 */
package bigfilestask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import app.filetype.FileTypeFormatter;

import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Walks external storage for files larger than the size filter's threshold and, when the time
 * filter is above 0, last changed longer ago than its age (FileTypeFormatter's tables), and hands
 * them to the listener sorted largest first.
 */
public class ElviFenScanTask extends AsyncTask<Void, Void, List<FileInfo>> {

    public interface ScanTaskListener {
        void onScanStart();

        void onScanComplete(List<FileInfo> files);
    }

    public final Context context;
    public final int sizeFilter;
    public final int timeFilter;
    public ScanTaskListener listener;

    public ElviFenScanTask(Context context, int sizeFilter, int timeFilter) {
        // The application context is kept, so a running scan does not hold on to the activity that
        // started it.
        this.context = context.getApplicationContext();
        this.sizeFilter = sizeFilter;
        this.timeFilter = timeFilter;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    protected List<FileInfo> doInBackground(Void... voids) {
        List<FileInfo> files = new ArrayList<>();
        // Both filters index the tables directly; an index outside a table throws and fails the
        // task.
        long minSize = FileTypeFormatter.SIZE_THRESHOLDS[sizeFilter];
        long minAge = FileTypeFormatter.AGE_THRESHOLDS[timeFilter];
        // Example: if the age table gave 86,400,000 (a day), only files unchanged for at least a
        // day pass. An age of 0 makes the cutoff Long.MAX_VALUE, so every file passes the age
        // test.
        long latestModified = minAge > 0 ? System.currentTimeMillis() - minAge : Long.MAX_VALUE;
        scanFolder(Environment.getExternalStorageDirectory(), files, minSize, latestModified);
        Collections.sort(files);
        return files;
    }

    private void scanFolder(File folder, List<FileInfo> files, long minSize, long latestModified) {
        // listFiles gives null for an unreadable folder, which is then skipped silently.
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Checked per entry at every depth, so a cancel stops the whole walk quickly and
            // leaves a partial list.
            if (isCancelled()) {
                return;
            }
            if (child.isDirectory()) {
                // Recursion depth follows the folder depth.
                scanFolder(child, files, minSize, latestModified);
            } else {
                long size = child.length();
                long lastModified = child.lastModified();
                // The size test is strict and the age test inclusive. With a 10 MB floor, a file
                // of exactly 10 MB is left out.
                if (size > minSize && lastModified <= latestModified) {
                    FileInfo fileInfo = new FileInfo(size, lastModified, child.getAbsolutePath(), child.getName(), folder.getAbsolutePath());
                    String name = child.getName();
                    int dot = name.lastIndexOf('.');
                    if (dot >= 0) {
                        // Example: "Clip.MP4" gives "mp4" and then "video/mp4". A name with no dot
                        // skips the lookup, and an unknown extension yields null; either way
                        // getFileType receives the existing mimeType.
                        fileInfo.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
                    }
                    fileInfo.fileType = FileTypeFormatter.getFileType(fileInfo.mimeType);
                    files.add(fileInfo);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(List<FileInfo> files) {
        if (listener != null) {
            listener.onScanComplete(files);
        }
    }
}
