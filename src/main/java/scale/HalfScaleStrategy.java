/*
 * Square 1024 limit; 4000 x 3000 becomes 1024 x 768.
 */
package scale;

/**
 * Exports at most 1024 x 1024 pixels, half the full side.
 */
public final class HalfScaleStrategy extends BaseScaleStrategy {
    public HalfScaleStrategy() {
        super(1024, 1024);
    }
}
