package app.touch;

/**
 * The picker screen that hosts the preview strip; a long press on a preview starts dragging it
 * through the host's item touch helper.
 */
public interface PhotoSelectorHost {
}
