package com.welvelix.photoeditor.main.ui.activity;

import java.util.List;

import app.asset.task.StickerLoadTask;
import app.poster.StickerGroupAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

/**
 * Shows the loaded sticker groups in the start-edit screen's sticker row.
 */
public final class MaterialLoadListener implements StickerLoadTask.StickerLoadListener {
    public final StartEditActivity activity;

    public MaterialLoadListener(StartEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoaded(List<StickerItemGroup> stickerList) {
        StickerGroupAdapter adapter = activity.stickerAdapter;
        adapter.groups = stickerList;
        adapter.notifyDataSetChanged();
    }
}
