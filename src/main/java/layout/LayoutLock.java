/*
 * Has no members, and its private constructor keeps other classes from creating one.
 */
package layout;

/**
 * Monitor that serialises building layouts from the shared layout lists.
 */
public final class LayoutLock {
    private LayoutLock() {
    }
}
