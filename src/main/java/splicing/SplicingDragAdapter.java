/*
 * Marker interface with no methods. SplicingDragCallback casts it back to PhotoSortAdapter.
 */
package splicing;

public interface SplicingDragAdapter {
}
