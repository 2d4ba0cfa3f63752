/*
 * Runs one of two follow-up actions chosen by mode, each carrying a list position. Mode 0 finishes
 * the custom-sticker delete guide on a CustomStickerFragment.StickerAdapter. Any other mode
 * installs a ScrapbookStyleToolBar's style list into its adapter. LongPressGuideRunnable sets mode
 * 0 as the guide dialog's dismiss listener.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;

import java.util.List;

import app.core.AppGlobals;
import scrapbook.ScrapbookStyleAdapter;
import scrapbook2.ScrapbookStyleToolBar;

public final class DeleteGuideRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int position;

    public DeleteGuideRunnable(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        int n = this.mode;
        int n2 = this.position;
        Object object = this.target;
        switch (n) {
            case 0: {
                CustomStickerFragment.StickerAdapter adapter = (CustomStickerFragment.StickerAdapter) object;
                SharedPreferences.Editor editor = null;
                // Clearing listener drops the reference to the dismissed guide dialog;
                // deleteGuideShown and the preference written below record that the guide was
                // seen.
                adapter.listener = null;
                adapter.deleteGuideShown = true;
                SharedPreferences sharedPreferences = AppGlobals.application.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("is_shown_custom_sticker_delete_guide", true);
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                }
                // Rebinds only the item the guide pointed at.
                adapter.notifyItemChanged(n2);
                return;
            }
            default: {
                ScrapbookStyleToolBar toolBar = (ScrapbookStyleToolBar) object;
                ScrapbookStyleAdapter styleAdapter = toolBar.styleAdapter;
                List<ScrapbookStyleItemBean> styleItems = toolBar.styleItems;
                styleAdapter.items = styleItems;
                // The items are swapped in and the selection is set to position before notifying,
                // so the rebind sees both. applyFirstStyle runs after the refresh.
                styleAdapter.selectedIndex = n2;
                if (styleItems != null) {
                    styleAdapter.notifyItemRangeChanged(0, styleItems.size());
                }
                toolBar.applyFirstStyle();
            }
        }
    }
}
