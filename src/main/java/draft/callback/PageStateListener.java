package draft.callback;

/**
 * Told by the tutorial pager's layout manager when a page is attached, detached or settles.
 */
public interface PageStateListener {
}
