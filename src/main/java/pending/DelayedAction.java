/*
 * Wraps one Runnable, fixed at construction, so it can be run at a later point.
 */
package pending;

/**
 * An action kept until its host activity can run it.
 */
public final class DelayedAction {
    public final Runnable runnable;

    public DelayedAction(Runnable runnable) {
        this.runnable = runnable;
    }
}
