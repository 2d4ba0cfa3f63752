package app.listener;

/**
 * Marks an adapter of the expandable list; holders and controllers reach its members through casts.
 */
public interface ExpandableAdapterCallbacks {
}
