/*
 * Holds the start edit activity for the try banner adapter's item callbacks, and adds no
 * overrides.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.poster.TryBannerAdapter;

public final class StartEditTryItemListener implements TryBannerAdapter.TryItemListener {
    public final StartEditActivity activity;

    public StartEditTryItemListener(StartEditActivity activity) {
        this.activity = activity;
    }
}
