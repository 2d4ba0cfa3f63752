/*
 * Handles a click in the exit reminder dialog. It logs a cancel-exit event, dismisses the dialog,
 * then opens the feature picked by the exit type given at construction and logs a try-now event
 * with that feature's label. Types 1 to 4 open the poster center, the cutout demo, the clean-up
 * tool and long image splicing. Any other value only dismisses.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import analytics.Analytics;
import app.purchase.EntryLauncher;

public final class ExitAppClickListener implements View.OnClickListener {
    public final int exitType;
    public final MainActivity.ExitReminderDialogFragment owner;

    public ExitAppClickListener(MainActivity.ExitReminderDialogFragment owner, int exitType) {
        this.owner = owner;
        this.exitType = exitType;
    }

    @Override
    public void onClick(View v) {
        MainActivity.ExitReminderDialogFragment owner = this.owner;
        Analytics.getInstance().sendEvent("CLK_CancelExitApp", null);
        owner.dismissSafely(owner.getActivity());
        // The activity is read after dismissal, and the cast requires the dialog's host to be a
        // MainActivity.
        MainActivity activity = (MainActivity) owner.getActivity();
        int i = this.exitType;
        if (i == 1) {
            Analytics.getInstance().sendEvent("CLK_TryNow_AppExit", Analytics.AnalyticsParams.create("Poster"));
            PosterCenterActivity.launch(activity, null, false, false, null);
        } else if (i == 2) {
            Analytics.getInstance().sendEvent("CLK_TryNow_AppExit", Analytics.AnalyticsParams.create("Cutout"));
            EntryLauncher.getInstance().startCutDemo(activity);
        } else if (i == 3) {
            Analytics.getInstance().sendEvent("CLK_TryNow_AppExit", Analytics.AnalyticsParams.create("Similar_Clean_up"));
            EntryLauncher.getInstance().startAlvaVelClean(activity);
        } else if (i == 4) {
            Analytics.getInstance().sendEvent("CLK_TryNow_AppExit", Analytics.AnalyticsParams.create("LongImageCollage"));
            EntryLauncher.getInstance().startSplicing(activity);
        }
    }
}
