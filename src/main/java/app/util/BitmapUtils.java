/*
 * Static, stateless photo helpers. readTimestamp picks a time for a file from its EXIF date
 * fields, falling back to the file's modified time. resizeBitmapFile decodes a downsampled bitmap
 * after a bounds-only pass that sizes the sample.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bitmap helpers of the similar-photo cleaner.
 */
public final class BitmapUtils {
    /**
     * resizeBitmapFile decodes so that the shorter side is under twice this (unless the image is
     * smaller already).
     */
    public static final int RESIZE_TARGET = 256;

    private BitmapUtils() {
    }

    /**
     * When the photo was taken, from its EXIF original date; files without one give their
     * last-modified time. A missing file gives 0.
     */
    public static long readTimestamp(File file) {
        if (!file.exists()) {
            return 0L;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (dateTime == null) {
                dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            if (dateTime != null) {
                // The pattern has colons in the date part, as EXIF writes it, and parsing uses the
                // default time zone.
                Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(dateTime);
                // A non-positive parsed time also falls through to the file's modified time.
                if (date != null && date.getTime() > 0) {
                    return date.getTime();
                }
            }
        } catch (IOException | ParseException | RuntimeException e) {
            // Unreadable or odd EXIF data: fall back to the file's time.
        }
        // lastModified can itself return 0 when the time cannot be read.
        return file.lastModified();
    }

    /**
     * Decodes the image at path scaled down by a power of two to about RESIZE_TARGET pixels on its
     * shorter side; null when it can't be decoded.
     */
    @Nullable
    public static Bitmap resizeBitmapFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; an undecodable file leaves them non-positive, which gives null.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        int shorter = Math.min(options.outWidth, options.outHeight);
        // Doubling stops once halving again would drop the shorter side below RESIZE_TARGET. A
        // 1200x900 image gives 900/2=450 and then 900/4=225, so sampleSize is 2 and the decode is
        // about 600x450; a shorter side under 512 keeps sampleSize at 1.
        while (shorter / (sampleSize * 2) >= RESIZE_TARGET) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The loop only produces powers of two, which BitmapFactory applies exactly.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
