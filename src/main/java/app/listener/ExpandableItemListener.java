package app.listener;

/**
 * The listener of an ExpandableHolder: the adapter whose expand/collapse controller its clicks toggle (a BaseExpandableAdapter).
 */
public interface ExpandableItemListener {
}
