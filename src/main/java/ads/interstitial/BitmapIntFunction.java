/*
 * An IntFunction that ignores the index it is given and returns the one bitmap it was built with,
 * whatever the index.
 */
package ads.interstitial;

import android.graphics.Bitmap;

import java.util.function.IntFunction;

public final class BitmapIntFunction implements IntFunction {
    public final Bitmap bitmap;

    public BitmapIntFunction(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public Object apply(int index) {
        return bitmap;
    }
}
