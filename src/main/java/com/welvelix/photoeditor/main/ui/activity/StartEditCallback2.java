package com.welvelix.photoeditor.main.ui.activity;

import app.poster.TryBannerAdapter;

/**
 * Holds the start edit activity for try banner callbacks, and adds no overrides.
 */
public final class StartEditCallback2 implements TryBannerAdapter.TryItemListener {
    public final StartEditActivity activity;

    public StartEditCallback2(StartEditActivity activity) {
        this.activity = activity;
    }
}
