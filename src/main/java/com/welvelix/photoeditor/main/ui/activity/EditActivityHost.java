package com.welvelix.photoeditor.main.ui.activity;

import photo.filter.ui.BitmapCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;

import java.util.List;

import photo.filter.ui.FilterEntry;

/**
 * Listener of the filter tool while it works on all photos at once: gives the tool the edit
 * screen, and puts bitmaps on screen by photo index through the screen's bitmap callback.
 */
public final class EditActivityHost implements FilterModelItem.OnFilterAllItemListener {
    public final BaseEditActivity activity;
    public final BitmapCallback listener;

    public EditActivityHost(BaseEditActivity activity, BitmapCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * While show is set every photo shows its unfiltered bitmap, otherwise its filtered one, each
     * under its own index.
     */
    public void showOriginalBitmap(boolean show) {
        List<FilterEntry> entries = show ? activity.editItems : activity.filterItems;
        for (int i = 0; i < entries.size(); i++) {
            listener.onBitmapReady(entries.get(i).bitmap, i);
        }
    }
}
