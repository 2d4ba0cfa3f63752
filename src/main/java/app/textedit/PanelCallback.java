/*
 * Holds the text toolbar for keyboard state events reported through KeyboardVisibilityListener.
 */
package app.textedit;

public final class PanelCallback implements KeyboardVisibilityListener.KeyboardStateListener {
    public final EditTextToolBar fragment;

    public PanelCallback(EditTextToolBar fragment) {
        this.fragment = fragment;
    }
}
