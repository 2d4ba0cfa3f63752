/*
 * Single-method contract reporting whether the current user has Pro status.
 */
package app.push;

/**
 * Tells whether the user is Pro.
 */
public interface ProStatusHolder {
    boolean isPro();
}
