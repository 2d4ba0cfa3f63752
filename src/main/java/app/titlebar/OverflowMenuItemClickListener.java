/*
 * Click handler for one row of the overflow popup, holding the bar, the row's item and its
 * position.
 */
package app.titlebar;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.TitleBar.TitleBarMenuItem;

/**
 * A row of the title bar overflow popup: closes the popup, then runs the item's action.
 */
public final class OverflowMenuItemClickListener implements View.OnClickListener {
    public final TitleBar bar;
    public final TitleBarMenuItem menuItem;
    public final int position;

    public OverflowMenuItemClickListener(TitleBar bar, TitleBarMenuItem menuItem, int position) {
        this.bar = bar;
        this.menuItem = menuItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The popup is closed before the item's callback runs, and a null popup is skipped.
        if (bar.menuPopup != null) {
            bar.menuPopup.dismiss();
        }
        if (menuItem.callback != null) {
            // The click is forwarded through a TitleBarClickListener built from the callback, item
            // and position; an item without a callback only closes the popup.
            new TitleBarClickListener(menuItem.callback, menuItem, position).onClick(view);
        }
    }
}
