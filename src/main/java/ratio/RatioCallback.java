/*
 * Single-method callback that receives an int array of sizes when they change.
 */
package ratio;

public interface RatioCallback {

    void onSizeChanged(int[] sizes);

}
