package com.welvelix.photoeditor.main.ui.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts message 0 to the dialog's handler.
 */
public final class ProgressTimerTask extends TimerTask {
    public final BaseEditActivity.SaveProgressDialog dialog;

    public ProgressTimerTask(BaseEditActivity.SaveProgressDialog saveProgressDialog) {
        super();
        dialog = saveProgressDialog;
    }

    @Override
    public final void run() {
        this.dialog.handler.sendEmptyMessage(0);
    }
}
