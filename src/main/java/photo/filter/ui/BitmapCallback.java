/*
 * Callback that receives a finished bitmap together with its list position.
 */
package photo.filter.ui;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap, int position);
}
