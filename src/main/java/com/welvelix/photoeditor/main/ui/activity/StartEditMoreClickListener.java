/*
 * One click listener class with two actions chosen by type: 0 opens the full layout list and sends
 * an analytics event, and any other value opens the store center on its sticker section.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welvelix.photoeditor.main.model.StoreCenterType;

import analytics.Analytics;

public final class StartEditMoreClickListener implements View.OnClickListener {
    public final int type;
    public final StartEditActivity activity;

    public StartEditMoreClickListener(StartEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special; 1 and every other value open the sticker store.
        switch (type) {
            case 0: {
                final int defaultPosition = StartEditActivity.DEFAULT_POSITION;
                final StartEditActivity activity = this.activity;

                Intent intent = new Intent(activity, StartEditAllLayoutActivity.class);
                activity.startActivity(intent);

                // Sent after the layout screen is started, with parameters created from null.
                Analytics.getInstance().sendEvent("ACT_ClickMoreLayoutCreate", Analytics.AnalyticsParams.create(null));
                break;
            }
            case 1:
            default: {
                final int defaultPosition = StartEditActivity.DEFAULT_POSITION;
                final StartEditActivity activity = this.activity;

                StoreCenterActivity.start(activity, StoreCenterType.STICKER);
                break;
            }
        }
    }
}
