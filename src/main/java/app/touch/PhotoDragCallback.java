package app.touch;

/**
 * Adapter whose photos can be reordered by dragging with ItemDragCallback.
 */
public interface PhotoDragCallback {
}
