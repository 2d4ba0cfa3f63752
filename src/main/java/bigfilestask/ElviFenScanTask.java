package bigfilestask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks external storage for files larger than minSizeBytes (and not larger than maxSizeBytes
 * when that is above 0), and hands them to the listener sorted largest first.
 */
public class ElviFenScanTask extends AsyncTask<Void, Void, List<FileInfo>> {

    public interface ScanTaskListener {
        void onScanStart();

        void onScanComplete(List<FileInfo> files);
    }

    public final Context context;
    public final int minSizeBytes;
    public final int maxSizeBytes;
    public ScanTaskListener listener;

    public ElviFenScanTask(Context context, int minSizeBytes, int maxSizeBytes) {
        this.context = context.getApplicationContext();
        this.minSizeBytes = minSizeBytes;
        this.maxSizeBytes = maxSizeBytes;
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
        scanFolder(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files);
        return files;
    }

    private void scanFolder(File folder, List<FileInfo> files) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (isCancelled()) {
                return;
            }
            if (child.isDirectory()) {
                scanFolder(child, files);
            } else {
                long size = child.length();
                if (size > minSizeBytes && (maxSizeBytes <= 0 || size <= maxSizeBytes)) {
                    files.add(new FileInfo(size, child.lastModified(), child.getAbsolutePath(), child.getName(), folder.getAbsolutePath()));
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
