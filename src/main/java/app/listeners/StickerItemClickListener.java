/*
 * Click handler for sticker items: type 0 opens ProRalviLinActivity with "store_center" as the
 * source string, and any other type asks the item to open its sticker store.
 */
package app.listeners;

import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;

public final class StickerItemClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; only 0 is tested, and all other values take the default branch.
     */
    public final int type;
    public final StickerModelItem item;

    public StickerItemClickListener(StickerModelItem item, int type) {
        this.type = type;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ProRalviLinActivity.start(item.getContext(),  "store_center");
                break;
            }
            default: {
                item.openStickerStore();
                break;
            }
        }
    }

}
