/*
 * Fits a poster's aspect ratio into the display minus the compatX/compatY margins. For a 1080×1920
 * display with compatY 200, a 1000×1500 poster gives 1080×1620, and a 1000×2000 poster overflows
 * 1720 in height, so it becomes 860×1720.
 */
package poster;

import android.content.res.Resources;

public final class PosterSizeInfo {
    public final int width;
    public final int height;

    public PosterSizeInfo(float posterWidth, float posterHeight, float compatX, float compatY) {
        float maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels - compatX;
        float maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels - compatY;
        float radio = posterHeight / posterWidth;
        float calcHeight = radio * maxWidth;
        if (calcHeight <= maxHeight) {
            width = (int) (maxWidth);
            height = (int) (calcHeight);
        } else {
            height = (int) (maxHeight);
            width = (int) (maxHeight / radio);
        }
    }

    @Override
    public final String toString() {
        return "PosterSizeInfo{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
