package app.events;

/**
 * Posted when the layout data changed.
 */
public final class LayoutDataChangeEvent {
}
