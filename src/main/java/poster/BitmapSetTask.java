/*
 * Runnable that hands a bitmap to the photo view stored under a position in a PosterView's
 * photoViewMap, so the assignment can be posted and run later.
 */
package poster;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.poster.PosterItemPhotoView;
import com.welvelix.photoeditor.poster.PosterView;

public final class BitmapSetTask implements Runnable {
    public final PosterView owner;
    public final int position;
    public final Bitmap bitmap;

    public BitmapSetTask(PosterView owner, int position, Bitmap bitmap) {
        this.owner = owner;
        this.position = position;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PosterItemPhotoView photoView = (PosterItemPhotoView) owner.photoViewMap.get(position);
        // A position with no view in the map is ignored and the bitmap is dropped.
        if (photoView != null) {
            photoView.setBitmap(bitmap);
        }
    }
}
