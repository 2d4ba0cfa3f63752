/*
 * Collects static media and file helpers that share no state. They copy a file whole through NIO
 * channels, optionally only after its text parses as a JSON object. They also convert dp to pixels
 * and draw a drawable resource into a bitmap. Finally they build a Photo from a Uri, using
 * MediaStore columns when the content resolver returns a cursor and the resolved file otherwise.
 */
package app.util;

import app.helper.DataHelper;
import util.UriUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.config.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaUtils {

    // Copies the file only when its content parses as a JSON object
    public static boolean copyIfJson(File src, File dst) {
        // DataHelper.readFileToString supplies the whole source text; a JSON array or plain text
        // fails the check below.
        String json = DataHelper.readFileToString(src);

        boolean validJson = false;
        try {
            // The parsed object is thrown away; building it only serves as the validity test.
            new JSONObject(json);
            validJson = true;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (validJson) {
            return copyFile(src, dst);
        }

        return false;
    }

    public static boolean copyFile(File src, File dst) {
        // Any existing destination is deleted first so the copy replaces it.
        if (dst.exists()) {
            dst.delete();
        }
        try {
            // A failure to create the file is only logged; opening the output stream below still
            // decides whether the copy succeeds.
            dst.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        final FileChannel inChannel;
        final FileChannel outChannel;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);

        } catch (IOException e) {
            Log.e("Utils", "copyNormalFile: " + e.getMessage());
            e.printStackTrace();
            return false;
        }

        // Close errors are logged but the result stays true, since the transfer has already
        // finished.
        try {
            inChannel.close();
            outChannel.close();
        } catch (IOException e) {
            Log.e("Utils", "copyNormalFile: " + e.getMessage());
            e.printStackTrace();
        }

        return true;
    }


    public static int dpToPx(float dp) {
        // Uses the system display density, not an app context, and the int cast truncates toward
        // zero.
        int fix = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        // A nonzero dp that truncates to zero becomes 1 pixel: 0.3 dp at density 2.0 gives 0.6,
        // cast to 0, returned as 1.
        if (fix == 0 && dp != 0) {
            fix = 1;
        }
        return fix;
    }

    public static Bitmap drawableToBitmap(int resourceId, Context context){
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // When the resource yields no drawable, the ic_delete bitmap is decoded and returned
        // instead.
        if (drawable == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_delete);
        }
        // The bitmap takes the drawable's intrinsic size in ARGB_8888, and the bounds set next
        // make the drawable fill it.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Nullable
    public static Photo photoFromUri(Context context, Uri uri) {
        // A null uri yields null; every other path returns a non-null Photo.
        if (uri == null) {
            return null;
        }

        ContentResolver cr = context.getContentResolver();

        String name;
        String path;
        long date;
        int w;
        int h;
        long size;
        long duration;
        String mime;
        // Querying with a null projection asks for all columns; only a null cursor sends control
        // to the file-based branch.
        Cursor c = cr.query(uri, null, null, null, null);
        if (c == null) {
            // No cursor: build the photo from the file the uri resolves to
            path = UriUtils.getPath(context, uri);
            name = UriUtils.getFileName(context, uri);
            File file = new File(path == null ? "" : path);
            String fileName = file.getName();
            // The extension keeps its dot: photo.jpg gives .jpg, looked up as jpg; a name without
            // a dot gives an empty string and the octet-stream type.
            String fileType = fileName == null ? null : fileName.substring(fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf("."));
            String mimeType;
            if (fileType.length() > 0) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.substring(1));
            } else {
                mimeType = "application/octet-stream";
            }
            mime = mimeType;
            String filePath = UriUtils.getPath(context, uri);
            File file2 = filePath == null || !(!filePath.startsWith("http://") && !filePath.startsWith("https://")) ? null : new File(filePath);
            // File dates here are lastModified milliseconds, while the cursor branch stores
            // MediaStore DATE_MODIFIED, which counts seconds.
            date = file2 == null ? 0 : file2.lastModified();
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
            bitmapOptions.inJustDecodeBounds = true;
            if (file2 != null) {
                BitmapFactory.decodeFile(file2.getAbsolutePath(), bitmapOptions);
            }
            size = file2 == null ? 0 : file2.length();
            w = bitmapOptions.outWidth;
            h = bitmapOptions.outHeight;
            duration = 0;

        } else {
            Photo photo = null;

            // With no first row, all fields fall back to empty strings and zeros, and a Photo is
            // still built below.
            boolean hasFirstRow = c.moveToFirst();
            if (hasFirstRow) {

                int dataIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                int nameIndex = c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                int dateIndex = c.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
                int mimeIndex = c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
                int sizeIndex = c.getColumnIndex(MediaStore.Images.Media.SIZE);
                int wIndex = c.getColumnIndex(MediaStore.Images.Media.WIDTH);
                int hIndex = c.getColumnIndex(MediaStore.Images.Media.HEIGHT);

                String imagePath = null;
                String imageName = "";
                long dateVal = 0;
                String mimeNameVal = "";
                long sizeVal = 0;
                int wVal = 0;
                int hVal = 0;

                try {
                    // getColumnIndex returns -1 for an absent column, so each missing column keeps
                    // its default value.
                    if (dataIndex >= 0) {
                        imagePath = c.getString(dataIndex);
                    }

                    if (nameIndex >= 0) {
                        imageName = c.getString(nameIndex);
                    }

                    if (dateIndex >= 0) {
                        dateVal = c.getLong(dateIndex);
                    }

                    if (mimeIndex >= 0) {
                        mimeNameVal = c.getString(mimeIndex);
                    }

                    if (sizeIndex >= 0) {
                        sizeVal = c.getLong(sizeIndex);
                    }

                    if (wIndex >= 0) {
                        wVal = c.getInt(wIndex);
                    }

                    if (hIndex >= 0) {
                        hVal = c.getInt(hIndex);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                name = imageName;
                path = imagePath == null ? "" : imagePath;
                date = dateVal;
                w = wVal;
                h = hVal;
                size = sizeVal;
                duration = 0;
                mime = mimeNameVal;

                photo = new Photo(name, uri, path, date, w, h, size, duration, mime);
            } else {
                name = "";
                path = "";
                date = 0;
                w = 0;
                h = 0;
                size = 0;
                duration = 0;
                mime = "";
            }

            // The cursor is closed in both row cases before the Photo is returned.
            c.close();

            if (photo == null) {
                photo = new Photo(name, uri, path, date, w, h, size, duration, mime);
            }
            return photo;
        }

        Photo photo = new Photo(name, uri, path, date, w, h, size, duration, mime);
        return photo;
    }

}
