/*
 * Callback with a single no-argument method, onComplete2, returning nothing.
 */
package app.listeners;

public interface ActionCallback {
    void onComplete2();
}
