/*
 * Handles the title-bar search field's editor action. A search action from the keyboard, or an
 * Enter key event, clears the field's focus and hides the soft keyboard using the bar's window
 * token. The action is consumed only when the input method service is available; otherwise false
 * lets the `TextView` continue its default handling.
 */
package app.titlebar;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

public final class TitleSearchEditorListener implements TextView.OnEditorActionListener {
    public final TitleBar bar;
    public final TitleBar.SearchItem searchItem;

    public TitleSearchEditorListener(TitleBar bar, TitleBar.SearchItem searchItem) {
        this.bar = bar;
        this.searchItem = searchItem;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Focus is cleared even if the keyboard service below is missing.
            searchItem.inputView.clearFocus();
            // Hide soft keyboard
            InputMethodManager inputMethodManager =
                    (InputMethodManager) bar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Uses the bar's application window token, so the keyboard for that window is
                // hidden whichever view holds it.
                inputMethodManager.hideSoftInputFromWindow(bar.getApplicationWindowToken(), 0);
                return true;
            }
        }

        // Other actions, and a missing input method service, return false and are left to default
        // handling.
        return false;
    }
}
