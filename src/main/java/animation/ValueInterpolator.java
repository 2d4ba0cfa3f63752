package animation;

/**
 * Gives the value at a fraction of the way between two values.
 */
public interface ValueInterpolator {
    float interpolate(float fraction, Number startValue, Number endValue);
}
