/*
 * Only the callback is kept; menu item and position are not stored. A click calls `showDetailInfo`
 * on it, so the callback must also be a `DetailInfoAction`, or the cast fails with
 * `ClassCastException`.
 */
package app.titlebar;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar.TitleBarMenuCallback;
import com.welvelix.common.ui.view.TitleBar.TitleBarMenuItem;

import app.ui.DetailInfoAction;

public final class TitleBarClickListener implements View.OnClickListener {
    public final TitleBarMenuCallback target;

    public TitleBarClickListener(TitleBarMenuCallback target, TitleBarMenuItem menuItem, int position) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((DetailInfoAction) target).showDetailInfo();
    }
}
