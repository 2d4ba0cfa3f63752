/*
 * Writes a bitmap to a new file in dirPath and returns that file, or returns null when the bitmap
 * is null or recycled. The width comes from the saved resolution setting and the height is scaled
 * to keep the aspect ratio. Quality is 100 for the high setting and 75 otherwise. The scaled copy
 * is recycled after writing, and the caller's bitmap is left as it is.
 */
package app.media;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

import app.core.AppGlobals;
import app.helper.DataHelper;

import com.welvelix.photoeditor.main.hd.configs.PictureQualityType;
import com.welvelix.photoeditor.main.hd.configs.PictureResolutionType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoSaveUtils {
    @Nullable
    public static File saveBitmap(Bitmap bitmap, String dirPath,
                                  Bitmap.CompressFormat compressFormat) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // format resolution of save photo
            String pictureResolution = DataHelper.getPictureResolution(AppGlobals.application);
            // 目标宽度
            int dw = width;
            // 目标高度
            int dh = height;

            // Example: a 2000x1500 bitmap with P1080 gives dw 1080 and dh (1080/2000)*1500 = 810.
            // A setting that matches no case keeps the original size.
            if (pictureResolution.equalsIgnoreCase(PictureResolutionType.P4096.name())) {
                dw = 4096;
                dh = (int) ((4096f / width) * height);
            } else if (pictureResolution.equalsIgnoreCase(PictureResolutionType.P3000.name())) {
                dw = 3000;
                dh = (int) ((3000f / width) * height);
            } else if (pictureResolution.equalsIgnoreCase(PictureResolutionType.P2160.name())) {
                dw = 2160;
                dh = (int) ((2160f / width) * height);
            } else if (pictureResolution.equalsIgnoreCase(PictureResolutionType.P1536.name())) {
                dw = 1536;
                dh = (int) ((1536f / width) * height);
            } else if (pictureResolution.equalsIgnoreCase(PictureResolutionType.P1080.name())) {
                dw = 1080;
                dh = (int) ((1080f / width) * height);
            } else if (pictureResolution.equalsIgnoreCase(PictureResolutionType.P720.name())) {
                dw = 720;
                dh = (int) ((720f / width) * height);
            }

            Bitmap saveBitmap = null;
            try {
                saveBitmap = Bitmap.createScaledBitmap(bitmap, dw, dh, true);
            } catch (OutOfMemoryError e) {
                // If the full-size copy runs out of memory, it is retried at half width and half
                // height, for example 540x405; a second OutOfMemoryError is not caught.
                saveBitmap = Bitmap.createScaledBitmap(bitmap, dw / 2, dh / 2, true);
            }
            int quality = 75;
            // The stored quality is compared with the lower-cased enum name, ignoring case.
            if (DataHelper.getPictureQuality(AppGlobals.application).equalsIgnoreCase(
                    PictureQualityType.HIGH.name().toLowerCase())) {
                quality = 100;
            }
            File saveDirectory = new File(dirPath);

            // A failed mkdirs is only logged; opening the file below then fails and takes the
            // IOException path.
            if (!saveDirectory.exists() || !saveDirectory.isDirectory()) {
                boolean success = saveDirectory.mkdirs();
                if (!success) {
                    Log.e("SavePhotoUtils", "dir " + saveDirectory.getAbsolutePath() + " create failed!");
                }
            }
            File file = null;
            FileOutputStream outputStream = null;
            try {
                // The file name is the current time in milliseconds plus the lower-cased format
                // name, for example a JPEG saved as millis.jpeg.
                file = new File(saveDirectory, System.currentTimeMillis() + "."
                        + compressFormat.name().toLowerCase());
                outputStream = new FileOutputStream(file);
                saveBitmap.compress(compressFormat, quality, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                Log.e("SavePhotoUtils", "save error:" + e.getMessage());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        //Ignored
                    }
                }
                // If no resize was needed, createScaledBitmap can return the source bitmap itself,
                // so only a bitmap other than the caller's is recycled here.
                if (saveBitmap != bitmap && !saveBitmap.isRecycled()) {
                    saveBitmap.recycle();
                }
            }
            return file;
        }
        return null;
    }
}
