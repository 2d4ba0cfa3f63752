package app.listener;

/**
 * The listener of a checkable child row's check changes: the adapter that keeps the selected photos (a RecycledPhotoAdapter).
 */
public interface ChildCheckListener {
}
