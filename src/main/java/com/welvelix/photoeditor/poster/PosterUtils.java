/*
 * Turns poster margin text into pixel insets.
 */
package com.welvelix.photoeditor.poster;

public final class PosterUtils {

    /**
     * Expects four comma-separated numbers, scales each by designDensity and rounds up: density 2
     * with "1, 2.5, 0, 1.2" gives 2, 5, 0 and 3. Null input or any other count of parts returns
     * null, and a non-numeric part throws NumberFormatException.
     */
    public static model.PosterInsets parseMargins(int designDensity, String margin) {
        if (margin == null)
            return null;

        String[] split = margin.split(",");
        if (split.length != 4)
            return null;

        float parseFloat = Float.parseFloat(split[0].trim());
        int left = (int) Math.ceil(designDensity * parseFloat);

        float parseFloat2 = Float.parseFloat(split[1].trim());
        int top = (int) Math.ceil(designDensity * parseFloat2);

        float parseFloat3 = Float.parseFloat(split[2].trim());
        int right = (int) Math.ceil(designDensity * parseFloat3);

        float parseFloat4 = Float.parseFloat(split[3].trim());
        int bottom = (int) Math.ceil(designDensity * parseFloat4);
        return new model.PosterInsets(left, top, right, bottom);
    }

    public enum Layout {
        H, V
    }
}
