/*
 * When the popup is dismissed, clears the bar's menuPopup reference, so the bar no longer holds a
 * closed popup.
 */
package app.titlebar;

import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

/** Forgets the title bar's overflow popup once it is closed. */
public final class TitleMenuDismissListener implements PopupWindow.OnDismissListener {
    public final TitleBar bar;

    public TitleMenuDismissListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onDismiss() {
        bar.menuPopup = null;
    }
}
