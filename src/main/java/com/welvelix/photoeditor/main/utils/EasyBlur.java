/*
 * Scales a source bitmap by scale, then blurs it with three rounds of separable box averaging on
 * an int ARGB array. Callers set bitmap, radius and scale on an instance, then call blur. boxBlur
 * handles one direction per call, reading src and writing dst, so blur alternates the two arrays.
 * clamp and index turn a position along a row or column into an array index, repeating the edge
 * pixels.
 */
package com.welvelix.photoeditor.main.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: it is first scaled by scale, then each pixel is averaged over radius pixels
 * around it. One instance is shared; its fields are set just before each blur().
 */
public final class EasyBlur {
    public static volatile EasyBlur instance;

    public final Context context;
    public Bitmap bitmap;
    public int radius;
    public float scale = 1.0f;
    public BlurPolicy policy = BlurPolicy.RS_BLUR;

    public EasyBlur(Context context) {
        // Keeps the application context, so the instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * A new bitmap, scaled and blurred; a radius of 0 or less only scales.
     */
    public Bitmap blur() {
        // Rounded size, at least 1 pixel each way; e.g. a 1080x720 bitmap at scale 0.25 gives
        // 270x180.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap may return the source itself when the size is unchanged; copying then
        // keeps the caller's bitmap untouched by setPixels.
        Bitmap out = scaled == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : scaled;
        if (radius <= 0) {
            return out;
        }
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three box passes each way come close to a Gaussian blur of the same radius.
        int[] buffer = new int[pixels.length];
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so the final result ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        // setPixels needs a mutable bitmap.
        if (!out.isMutable()) {
            out = out.copy(Bitmap.Config.ARGB_8888, true);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages each pixel with the radius pixels on either side of it along rows (horizontal) or
     * columns, edge pixels repeated.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Number of samples averaged; radius 2 gives 5.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the running sums with the window around position 0; positions before 0 clamp
            // to the first pixel, so that pixel is counted radius + 1 times.
            for (int k = -radius; k <= radius; k++) {
                int c = src[index(line, clamp(k, length), width, horizontal)];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel; alpha is unpacked with >>> so the sign
                // bit does not spread into the sum.
                dst[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step by dropping the pixel at i - radius and adding the
                // one at i + radius + 1, both clamped, so each line costs one pass whatever the
                // radius.
                int leaving = src[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Rows run along width and columns step by width, so height is not needed here.
        return horizontal ? line * width + i : i * width + line;
    }

    /**
     * How blur() works. RS_BLUR: repeated box averaging on the CPU.
     */
    public enum BlurPolicy {
        RS_BLUR
    }
}
