package app.layout;

/**
 * Held in LayoutManager.mListeners and called after the layouts are stored and the state is
 * COMPLETED.
 */
public interface LayoutCompletionListener {
    /**
     * Parse layout successfully
     */
    void onCompleted();
}
