package com.welvelix.photoeditor.main.ui.activity;

import app.poster.StickerGroupAdapter;

/**
 * Holds the start edit activity for the adapter and edit entry callbacks, and adds no overrides.
 */
public final class StartEditActivityListener implements StickerGroupAdapter.StickerGroupListener {
    public final StartEditActivity activity;

    public StartEditActivityListener(StartEditActivity activity) {
        this.activity = activity;
    }
}
