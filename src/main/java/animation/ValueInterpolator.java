/*
 * Declares one method that maps a fraction to a value between two Number endpoints.
 */
package animation;

/**
 * Gives the value that lies at the given fraction (0 to 1) of the way from startValue to
 * endValue.
 */
public interface ValueInterpolator {
    float interpolate(float fraction, Number startValue, Number endValue);
}
