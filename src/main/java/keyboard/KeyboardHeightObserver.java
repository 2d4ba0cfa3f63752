/*
 * One callback, called with each new keyboard height in turn.
 */
package keyboard;

/**
 * Told the soft keyboard's height whenever the visible frame changes.
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height);
}
