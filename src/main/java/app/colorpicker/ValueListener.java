/*
 * Callback contract that receives a single integer value each time it changes.
 */
package app.colorpicker;

public interface ValueListener {
    void onValueChanged(int val);
}
