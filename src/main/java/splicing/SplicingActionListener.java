/*
 * Marker interface with no methods. Its listeners cast it to SplicingDialogFragment to reach that
 * fragment's state.
 */
package splicing;

public interface SplicingActionListener {
}
