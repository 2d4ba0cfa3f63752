/*
 * Mutable pair: an active flag that starts false and a retry count that starts at zero.
 */
package app.utils;

public final class StateHolder {
    public boolean active = false;
    public int retryCount;
}
