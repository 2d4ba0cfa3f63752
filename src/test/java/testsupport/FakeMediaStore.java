/*
 * A content provider registered under the media authority answers the app's image queries from the
 * PNG files that install writes. install fills the static FILES list, which both the provider and
 * the tests read; index i is the row with _id i + 1. query turns that list into cursor rows, and
 * openFile opens a row's file. call returns a PendingIntent carrying the requested clip data, so
 * tests can see what a delete request named. insert, delete and update change nothing.
 */
package testsupport;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore for the tests: the images written into one folder, rows after the "_id > ?" start when asked. */
public class FakeMediaStore extends ContentProvider {
    public static final List<File> FILES = new ArrayList<>();

    /** Writes count small PNGs into dir (the album "dir.getName()") and serves them as MediaStore rows. */
    public static void install(File dir, int count) throws Exception {
        FILES.clear();
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "IMG_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each photo is a new, untouched 40 by 30 bitmap, so all of them have identical
                // content.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            FILES.add(f);
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A selection starting with "_id > ?" resumes after that id: an argument of "1" skips
        // index 0 and returns ids 2 and 3. Any other selection, the uri and the order are ignored,
        // and the projection must not be null.
        int after = selection != null && selection.startsWith("_id > ?") ? Integer.parseInt(args[0]) : 0;
        for (int i = after; i < FILES.size(); i++) {
            File f = FILES.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case "_id": row[c] = i + 1; break;
                    case "_data": row[c] = f.getAbsolutePath(); break;
                    case "_display_name": row[c] = f.getName(); break;
                    // Newer by index: IMG_0 gets 1000, IMG_1 gets 999 and IMG_2 gets 998.
                    case "date_modified": row[c] = 1000L - i; break;
                    case "mime_type": row[c] = "image/png"; break;
                    case "width": row[c] = 40; break;
                    case "height": row[c] = 30; break;
                    case "_size": row[c] = f.length(); break;
                    // Columns not listed read as 0.
                    default: row[c] = 0; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The delete request (MediaStore.createDeleteRequest): the system's confirmation screen to start, given the photos asked for. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // The method name becomes the intent's action, and the request's "clip_data" is copied
        // onto the intent, which PendingIntent.getActivity wraps and the bundle holds under
        // "result".
        Intent confirm = new Intent(method);
        confirm.setClipData(extras.getParcelable("clip_data"));
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** A row's image, as the media store opens it for reading. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id from the uri, minus 1, indexes FILES; an id outside 1 to FILES.size() throws, and
        // the mode is ignored.
        return ParcelFileDescriptor.open(FILES.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
