/*
 * A checkerboard with the default Options: 20-pixel cells in white and light grey.
 */
package drawable;

/**
 * The checkerboard used as the canvas background while the picture is transparent.
 */
public class TransparentBackgroundDrawable extends BackgroundDrawable {
    public TransparentBackgroundDrawable() {
        super(new Options());
    }
}
