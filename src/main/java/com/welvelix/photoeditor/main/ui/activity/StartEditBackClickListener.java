/*
 * One click listener class with two actions chosen by type: 0 runs the activity's back handling,
 * and any other value opens the store center on its background section.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import com.welvelix.photoeditor.main.model.StoreCenterType;

public final class StartEditBackClickListener implements View.OnClickListener {
    public final int type;
    public final StartEditActivity activity;

    public StartEditBackClickListener(StartEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special; 1 and every other value fall into the store center case.
        switch (type) {
            case 0: {
                final int defaultPosition = StartEditActivity.DEFAULT_POSITION;
                final StartEditActivity activity = this.activity;

                activity.onBackPressed();
                break;
            }
            case 1:
            default: {
                final int defaultPosition = StartEditActivity.DEFAULT_POSITION;
                final StartEditActivity activity = this.activity;

                StoreCenterActivity.start(activity, StoreCenterType.BACKGROUND);
                break;
            }
        }
    }
}
