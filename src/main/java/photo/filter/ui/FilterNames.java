/*
 * Fixed, ordered list of filter names. Arrays.asList makes it fixed-size, so add or remove throw
 * but set can still replace an entry.
 */
package photo.filter.ui;

import java.util.Arrays;
import java.util.List;

public final class FilterNames {
    public static final List<String> FILTER_NAMES = Arrays.asList(
            "original", "lookup", "gamma", "contrast", "posterize",
            "white_balance", "saturation", "sepia", "blend", "bilateral_blur",
            "vibrance", "bulge_distortion", "gaussian_blur", "pixelation", "zoom_blur",
            "toon", "sketch", "cga_colorspace", "fragment_shader", "shader"
    );
}
