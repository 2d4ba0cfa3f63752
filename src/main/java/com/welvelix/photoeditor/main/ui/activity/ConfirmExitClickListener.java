/*
 * Handles the confirm button of the exit reminder dialog. It logs the click, dismisses the dialog,
 * stops two shared background executors, logs which feature the exit came from and finishes the
 * main activity. The dialog's activity must be a MainActivity, since it is cast and finished at
 * the end.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import draft3.DraftStateHolder;
import photos.PhotoExecutorHolder;

import java.util.concurrent.ThreadPoolExecutor;

public final class ConfirmExitClickListener implements View.OnClickListener {

    /**
     * Feature that prompted the reminder; values 1 to 4 each map to an analytics source in
     * onClick, and any other value sends no exit event.
     */
    public final int exitSource;

    public final MainActivity.ExitReminderDialogFragment owner;

    public ConfirmExitClickListener(MainActivity.ExitReminderDialogFragment owner, int exitType) {
        this.owner = owner;
        this.exitSource = exitType;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.ExitReminderDialogFragment dialog = this.owner;
        int exitType = this.exitSource;
        int defaultExitType = MainActivity.ExitReminderDialogFragment.REMINDER_TYPE_NONE;

        Analytics.getInstance().sendEvent("CLK_ConfimExitApp", null);


        dialog.dismissSafely(dialog.getActivity());

        PhotoExecutorHolder instance;
        ThreadPoolExecutor executor;
        // The photo executor is stopped with shutdownNow, which interrupts running tasks and drops
        // queued ones; the singleton is cleared only when it still held an executor, so a later
        // getInstance builds a fresh one.
        if (PhotoExecutorHolder.instance != null) {
            instance = PhotoExecutorHolder.getInstance();

            executor = instance.executor;
            if (executor != null) {
                executor.shutdownNow();
                instance.executor = null;
                PhotoExecutorHolder.instance = null;
            }
        }

        DraftStateHolder draftStateHolder;

        if (DraftStateHolder.instance != null) {
            draftStateHolder = DraftStateHolder.getInstance();

            ThreadPoolExecutor draftExecutor = draftStateHolder.executor;
            if (draftExecutor != null) {
                // Unlike the photo executor, the draft executor uses shutdown, so draft tasks
                // already queued still run to completion while new ones are refused.
                draftExecutor.shutdown();
                draftStateHolder.executor = null;
                DraftStateHolder.instance = null;
            }
        }

        FragmentActivity activity = dialog.getActivity();
        MainActivity mainActivity = (MainActivity) activity;


        // Example: exitType 3 skips the first two branches and sends CLK_ConfirmExit_AppExit with
        // source Similar_Clean_up; exitType 0 or 5 falls through every branch and sends nothing.
        if (exitType != 1) {
            if (exitType != 2) {
                if (exitType != 3) {
                    if (exitType == 4) {
                        String source = "LongImageCollage";
                        Analytics.AnalyticsParams params = Analytics.AnalyticsParams.create(source);
                        Analytics.getInstance().sendEvent("CLK_ConfirmExit_AppExit", params);
                    }
                } else {
                    String source = "Similar_Clean_up";
                    Analytics.AnalyticsParams params = Analytics.AnalyticsParams.create(source);
                    Analytics.getInstance().sendEvent("CLK_ConfirmExit_AppExit", params);
                }
            } else {
                String source = "Cutout";
                Analytics.AnalyticsParams params = Analytics.AnalyticsParams.create(source);
                Analytics.getInstance().sendEvent("CLK_ConfirmExit_AppExit", params);
            }
        } else {
            String source = "Poster";
            Analytics.AnalyticsParams params = Analytics.AnalyticsParams.create(source);
            Analytics.getInstance().sendEvent("CLK_ConfirmExit_AppExit", params);
        }


        mainActivity.finish();
    }
}
