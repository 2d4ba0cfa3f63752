/*
 * Sends a tap on a background item to one of two screens, both started from the edit activity that
 * the item's listener holds. The action code is fixed when the listener is built. The item's
 * listener and selected group are read only at click time, so changes made to the item after
 * construction still take effect. Both branches check the listener on their own, and they share
 * nothing but the item.
 */
package app.click2;

import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;

import android.view.View;

import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;

import java.util.Collections;

import analytics.Analytics;

/**
 * Click handler for background items. Action 0 opens the store preview for the item's group; any
 * other value opens resource search.
 */
public final class BackgroundStoreClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Kept as a reference and read again on each click, so the listener and group seen are the
     * current ones.
     */
    public final BackgroundModelItem item;

    public BackgroundStoreClickListener(BackgroundModelItem item, int action) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Without a listener neither action does anything. The listener must be an
                // BackgroundBlurListener, or the cast throws.
                BackgroundModelItem.OnBackgroundItemListener itemListener = this.item.listener;
                if (itemListener != null) {
                    BackgroundItemGroup itemGroup = this.item.selectedGroup;
                    BackgroundBlurListener listener = (BackgroundBlurListener) itemListener;
                    // An item without a group ignores the click.
                    if (itemGroup != null) {
                        // Opens the preview in the background category of the store, limited to
                        // the item's selected group.
                        StoreCenterPreviewActivity.startBackgroundPreviewFromBase(listener.editActivity, StoreCenterType.BACKGROUND, itemGroup);
                    }
                }
            }
            // Without this break a tap with action 0 would fall through and also start resource
            // search.
            break;
            default: {
                // Read again here because each case fetches the listener itself; the preview
                // branch's local is not in scope.
                BackgroundModelItem.OnBackgroundItemListener itemListener = this.item.listener;
                if (itemListener != null) {
                    BackgroundBlurListener listener = (BackgroundBlurListener) itemListener;
                    // Logged before the search screen starts, with the source fixed to the
                    // background editor.
                    Analytics.getInstance().sendEvent("ACT_ClicksSearchBG", Collections.singletonMap("source", "background_edit"));
                    ResourceSearchActivity.start(listener.editActivity, 0, 2, true);
                }
            }
            break;
        }
    }
}
