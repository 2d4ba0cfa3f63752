package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small reads of image files for the photo scanners.
 */
public final class BitmapUtils {
    /**
     * Shortest side, in pixels, that a bitmap from resizeBitmapFile keeps at least (unless the
     * file itself is smaller).
     */
    private static final int MIN_SIDE = 256;

    private BitmapUtils() {
    }

    /**
     * Decodes the image at path, subsampled by a power of two while its shorter side stays at
     * least MIN_SIDE; null when the file is no readable image.
     */
    public static Bitmap resizeBitmapFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (shortSide / (sampleSize * 2) >= MIN_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * When the photo was taken, in milliseconds: the EXIF original date, else the EXIF date, else
     * the file's last modification (0 when the file does not exist).
     */
    public static long readTimestamp(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (dateTime == null) {
                dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            if (dateTime != null) {
                Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
                if (date != null) {
                    return date.getTime();
                }
            }
        } catch (java.io.IOException | ParseException e) {
            // no readable EXIF date: the file time below stands
        }
        return file.lastModified();
    }
}
