/*
 * Static bitmap helpers that do not depend on each other. One trims fully transparent borders, one
 * scales an image to a target width and centres it vertically, and one computes decode dimensions
 * capped near 300000 pixels while keeping the aspect ratio.
 */
package cutout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Arrays;

public final class BitmapUtils {

    @Nullable
    public static Bitmap cropToContent(Bitmap bitmap) {
        // Holds the inclusive bounds of non-transparent pixels as left, right, top, bottom; each
        // slot stays 0 if its scan finds nothing.
        int[] realSize = new int[4];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A zero-sized bitmap yields null instead of a crop.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Pixels are read from an ARGB_8888 copy, so alpha comes from that config whatever the
        // source config is.
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        boolean isFind = false;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int alpha = Color.alpha(newBitmap.getPixel(i, j));
                if (alpha != 0) {
                    realSize[0] = i;
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                break;
            }
        }
        isFind = false;
        // Scans columns from the right and stops at column 1, so content only in column 0 leaves
        // the right bound at 0. A fully transparent bitmap keeps all bounds at 0 and is cropped to
        // a 1x1 region at the origin.
        for (int i = width - 1; i > 0; i--) {
            for (int j = 0; j < height; j++) {
                int alpha = Color.alpha(newBitmap.getPixel(i, j));
                if (alpha != 0) {
                    realSize[1] = i;
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                break;
            }
        }
        isFind = false;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int alpha = Color.alpha(newBitmap.getPixel(j, i));
                if (alpha != 0) {
                    realSize[2] = i;
                    isFind = true;
                    break;
                }
            }

            if (isFind) {
                break;
            }
        }
        isFind = false;
        for (int i = height - 1; i > 0; i--) {
            for (int j = 0; j < width; j++) {
                int alpha = Color.alpha(newBitmap.getPixel(j, i));
                if (alpha != 0) {
                    realSize[3] = i;
                    isFind = true;
                    break;
                }
            }

            if (isFind) {
                break;
            }
        }
        Log.d("CutoutRealContentSize", "size is " + Arrays.toString(realSize));
        // Adding 1 is needed because both bounds are inclusive; for example, left 10 and right 19
        // give a width of 10.
        int realWidth = realSize[1] - realSize[0] + 1;
        int realHeight = realSize[3] - realSize[2] + 1;
        if (realWidth <= 0) {
            realWidth = bitmap.getWidth();
        }
        if (realHeight <= 0) {
            realHeight = bitmap.getHeight();
        }
        //去除空白区域，剪切到图片
        return Bitmap.createBitmap(bitmap, realSize[0], realSize[2], realWidth, realHeight, null, false);
    }

    //按宽度缩放，并上下居中
    public static Bitmap scaleToWidthCentered(Bitmap insultBitmap, int width, int height) {
        // Output has exactly the requested size. The source is scaled by width/imgWidth, so its
        // height may overflow or leave bands that stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float imgWidth = insultBitmap.getWidth();
        float imgHeight = insultBitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        float scaledRate = width / imgWidth;
        Matrix matrix = new Matrix();
        // postTranslate followed by preScale means the scale is applied first and the shift
        // second. For example, a 200x100 source into 400x400 gives a rate of 2 and a scaled height
        // of 200, so the shift is (400-200)/2 = 100.
        matrix.postTranslate(0, (height - imgHeight * scaledRate) / 2);
        matrix.preScale(scaledRate, scaledRate);
        Paint paint = new Paint();
        // Filtering smooths the image when it is scaled up or down.
        paint.setFilterBitmap(true);
        canvas.drawBitmap(insultBitmap, matrix, paint);
        return bitmap;
    }

    public static int[] getScaledSize(File imgFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header to fill outWidth and outHeight. If decoding fails, BitmapFactory
        // sets them to -1, and the method returns {-1, -1}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        int resultWidth = options.outWidth;
        int resultHeight = options.outHeight;
        if (resultWidth * resultHeight >= 300000.0F) {
            // The square root spreads the reduction over both sides, keeping the aspect ratio. For
            // example, 1000x1000 gives a scale of about 0.5477 and a result of 547x547, just under
            // the cap after truncation.
            double scale = Math.sqrt(300000.0F / (resultWidth * resultHeight));
            resultWidth = (int) (options.outWidth * scale);
            resultHeight = (int) (options.outHeight * scale);
        }
        return new int[]{resultWidth, resultHeight};
    }
}
