// Stand-in for com.github.chrisbanes.photoview.OnScaleChangedListener (PhotoView library, not served by Maven Central).
package com.github.chrisbanes.photoview;

/** Told when a PhotoView's zoom changes. */
public interface OnScaleChangedListener {
    /** scaleFactor is the relative change; (focusX, focusY) the point it was made about, in view pixels. */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
