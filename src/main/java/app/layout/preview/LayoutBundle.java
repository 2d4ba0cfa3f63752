/*
 * Immutable pair from the preview task: the layouts and the bitmaps to preview them with, both
 * stored as given.
 */
package app.layout.preview;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.layout.LayoutLayout;

import java.util.List;

/**
 * What LayoutPreviewTask hands over: the layouts for a photo count and the placeholder photos to
 * preview them with.
 */
public final class LayoutBundle {
    public final List<LayoutLayout> layouts;
    public final List<Bitmap> bitmaps;

    public LayoutBundle(List<LayoutLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
    }
}
