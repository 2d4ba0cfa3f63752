/*
 * Called by AppUpdateInfoListener after a failed query or when no allowed update is offered; opens
 * the store page for this package through MarketHost.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;

import com.welvelix.common.ui.MarketHost;

/**
 * What the update dialog's activity does when the store offers no in-app update: it opens the
 * app's store page instead, so the user can still update.
 */
public final class InAppUpdateListener {
    public final Activity activity;

    public InAppUpdateListener(Activity activity) {
        this.activity = activity;
    }

    public void onUpdateUnavailable() {
        // A finishing activity is skipped, so nothing opens once the screen is closing.
        if (!activity.isFinishing()) {
            MarketHost.openMarket(activity, activity.getPackageName(), null, null, null);
        }
    }
}
