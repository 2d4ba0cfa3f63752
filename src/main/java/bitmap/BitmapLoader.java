/*
 * Decodes images without loading more pixels than needed. Every decode first reads only the
 * bounds, picks a power-of-two sample size from them, and then decodes the pixels. EXIF
 * orientation is applied afterwards. Path and uri loads target the screen size unless sizes are
 * given. fillSize and isRotated read only headers, for a Photo given by uri or by path.
 */
package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import androidx.exifinterface.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.welvelix.photoeditor.main.config.Photo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the app's bitmaps: drawable resources (vectors included) into image views, and photos
 * from a file or a content uri, scaled down to the size asked for and turned upright.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * Shows a drawable resource, vector drawables included, in the view.
     */
    public static void loadResource(ImageView imageView, @DrawableRes int resId) {
        // AppCompatResources inflates vector drawables on every API level.
        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), resId));
    }

    /**
     * Decodes the file at path at no less than width x height (when it is that big).
     */
    public static Bitmap loadBitmap(int width, int height, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass fills only outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or undecodable file ends here with null.
        if (bitmap == null) {
            return null;
        }
        try {
            return rotate(bitmap, new ExifInterface(path));
        } catch (IOException e) {
            // Unreadable EXIF leaves the bitmap as decoded, not rotated.
            return bitmap;
        }
    }

    /**
     * Decodes the file at path at the size of the screen.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return loadBitmap(metrics.widthPixels, metrics.heightPixels, path);
    }

    /**
     * Decodes the photo at uri at the size of the screen; null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened anew for each of the three passes, since a consumed stream
            // cannot be read again from the start.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, metrics.widthPixels, metrics.heightPixels);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                // A null stream on the third open gives the decoded bitmap unrotated.
                return in == null ? bitmap : rotate(bitmap, new ExifInterface(in));
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Reads the stored width and height of the photo's image into the photo.
     */
    public static void fillSize(Context context, Photo photo) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, photo)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // An unreadable image leaves the photo's previous width and height in place.
        if (options.outWidth > 0 && options.outHeight > 0) {
            photo.width = options.outWidth;
            photo.height = options.outHeight;
        }
    }

    /**
     * Whether the photo is stored turned a quarter (its width and height swap when shown).
     */
    public static boolean isRotated(Context context, Photo photo) throws IOException {
        try (InputStream in = open(context, photo)) {
            int degrees = new ExifInterface(in).getRotationDegrees();
            return degrees == 90 || degrees == 270;
        }
    }

    private static InputStream open(Context context, Photo photo) throws IOException {
        // The uri is preferred; the path is used only when there is no uri.
        InputStream in = photo.uri != null
                ? context.getContentResolver().openInputStream(photo.uri)
                : new java.io.FileInputStream(photo.path);
        if (in == null) {
            throw new IOException("Cannot open " + photo.path);
        }
        return in;
    }

    private static int sampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Halves until one more halving would drop below the request. Example: 4000x3000 with
        // 1000x700 asked gives 2, then 4 (1000x750), and stops because 500 is below 1000. The
        // decoder uses powers of two.
        while (outWidth / (sample * 2) >= reqWidth && outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, so the old bitmap is recycled only when a new
        // one was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
