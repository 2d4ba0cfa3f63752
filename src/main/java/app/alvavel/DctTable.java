/*
 * Shared table of sixteen coefficients, filled once on class load: 1/sqrt(2) at index 0 and 1 at
 * every other index.
 */
package app.alvavel;

public final class DctTable {
    public static double[] coefficients = new double[16];
    static {
        for (int i = 1; i < coefficients.length; i++) {
            coefficients[i] = 1;
        }
        coefficients[0] = (1 / Math.sqrt(2.0));
    }
}
