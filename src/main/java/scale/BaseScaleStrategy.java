/*
 * Base for fixed export limits: subclasses only pass the maxima, and targetWidth and targetHeight
 * stay 0 until calculate runs.
 */
package scale;

/**
 * Fits a photo into a maximum size for export: calculate keeps the aspect ratio and leaves the
 * result in targetWidth and targetHeight.
 */
public abstract class BaseScaleStrategy {
    public final int maxWidth;
    public final int maxHeight;
    public int targetWidth;
    public int targetHeight;

    protected BaseScaleStrategy(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Scales width x height down by the one factor that brings both sides within the maxima.
     */
    public void calculate(int width, int height) {
        // Capped at 1, so smaller photos are never enlarged; 4000 x 3000 into 2048 x 2048 gives a
        // scale of 0.512 and 2048 x 1536.
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        targetWidth = Math.round(width * scale);
        targetHeight = Math.round(height * scale);
    }
}
