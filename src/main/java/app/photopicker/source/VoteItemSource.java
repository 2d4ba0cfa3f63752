/*
 * Runnable whose run queries the content Uri for a display name and size, streams its bytes into a
 * new file in the temp directory, and passes the resulting Photo with the caller's index to the
 * listener. The index is handed back unchanged, so results that finish out of order can still be
 * placed.
 */
package app.photopicker.source;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.util.PathHelper;

import com.welvelix.photoeditor.main.config.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Imports one photo picked from another app (Google Photos, the system picker): copies the content
 * Uri to a temp file and reports a cloud Photo for it, or null when the copy fails. Runs on an
 * executor; the listener is called on that thread.
 */
public final class VoteItemSource implements Runnable {
    public final Context context;
    public final int index;
    public final Uri uri;
    public final VoteItemListener listener;

    public VoteItemSource(Context context, int index, Uri uri, VoteItemListener listener) {
        this.context = context;
        this.index = index;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onPhotoSelected(index, importPhoto());
    }

    private Photo importPhoto() {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        long size = 0;
        // Metadata is optional: a missing cursor, row or column, or a provider error, leaves name
        // null and size 0 and the import goes on.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameColumn >= 0) {
                    name = cursor.getString(nameColumn);
                }
                if (sizeColumn >= 0) {
                    size = cursor.getLong(sizeColumn);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (name == null) {
            // Example: with no name, index 2 gives a name of the form cloud_<time>_2.jpg.
            name = "cloud_" + System.currentTimeMillis() + "_" + index + ".jpg";
        }
        String type = resolver.getType(uri);
        if (type == null) {
            // A provider that reports no type is treated as a JPEG image.
            type = "image/jpeg";
        }
        // The time and index prefix keeps two imports with the same display name apart in the temp
        // folder.
        File target = new File(PathHelper.getTempDir(), System.currentTimeMillis() + "_" + index + "_" + name);
        target.getParentFile().mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        // When the provider gave no size, the copied file's length is used.
        if (size <= 0) {
            size = target.length();
        }
        // The date comes from the copy, so it is the import time, not the time of the original
        // photo.
        Photo photo = new Photo(name, Uri.fromFile(target), target.getAbsolutePath(), target.lastModified(), 0, 0, size, 0L, type);
        photo.isCloudPhoto = true;
        return photo;
    }

    public interface VoteItemListener {
        void onPhotoSelected(int position, Photo photo);
    }
}
