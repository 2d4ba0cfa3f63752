/*
 * Gives a MainActivity to the feed click listener interface and adds no methods of its own.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.poster.RecommendFeedsAdapter;

public final class MainDialogListener implements RecommendFeedsAdapter.FeedClickListener {
    public final MainActivity activity;

    public MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
