/*
 * Shows the toolbar's text input whenever the watched view gains focus. Losing focus does nothing.
 */
package app.textedit;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditTextToolBar fragment;

    public FocusChangeListener( EditTextToolBar fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.showInput();
        }
    }

}
