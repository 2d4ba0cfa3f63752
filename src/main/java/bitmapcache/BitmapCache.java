/*
 * A lazily created process-wide singleton whose public array carries the split bitmaps from one
 * screen to the next. It holds them by reference until replaced.
 */
package bitmapcache;

import android.graphics.Bitmap;

/**
 * Hands the cells of a nine-grid split from the editor to the result and preview screens.
 */
public final class BitmapCache {
    private static volatile BitmapCache instance;

    /**
     * Null until first set; whoever sets it also decides when the bitmaps are released.
     */
    public Bitmap[] bitmaps;

    public static BitmapCache getInstance() {
        // Double-checked locking; the volatile field makes the unlocked read see a fully built
        // instance.
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }
}
