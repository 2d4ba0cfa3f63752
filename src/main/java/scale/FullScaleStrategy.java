/*
 * Square 2048 limit; 4000 x 3000 becomes 2048 x 1536.
 */
package scale;

/**
 * Exports at most 2048 x 2048 pixels, the full export size.
 */
public final class FullScaleStrategy extends BaseScaleStrategy {
    public FullScaleStrategy() {
        super(2048, 2048);
    }
}
