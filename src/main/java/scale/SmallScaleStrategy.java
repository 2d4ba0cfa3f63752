/*
 * Square 512 limit; 4000 x 3000 becomes 512 x 384.
 */
package scale;

/**
 * Exports at most 512 x 512 pixels, a quarter of the full side.
 */
public final class SmallScaleStrategy extends BaseScaleStrategy {
    public SmallScaleStrategy() {
        super(512, 512);
    }
}
