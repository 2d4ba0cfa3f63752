/*
 * Timer task that, on each tick, sends message 0 to the save-progress fragment's handler. The
 * label update therefore runs on the handler's thread instead of the timer thread.
 */
package app.dialog4;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask{

    public final SaveProgressDialogFragment fragment;

    public ProgressTimerTask(SaveProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.progressHandler.sendEmptyMessage(0);
    }
}
