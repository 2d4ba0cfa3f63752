/*
 * Runs on a Timer's background thread and, on each tick, posts message 0 to the save dialog's
 * progress handler, which handles it on the handler's own thread.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.TimerTask;

import app.dialog4.SaveProgressDialogFragment;

public final class ProgressTimerTask extends TimerTask {
    public final SaveProgressDialogFragment dialog;

    public ProgressTimerTask(SaveProgressDialogFragment saveProgressDialog) {
        super();
        dialog = saveProgressDialog;
    }

    @Override
    public final void run() {
        this.dialog.progressHandler.sendEmptyMessage(0);
    }
}
