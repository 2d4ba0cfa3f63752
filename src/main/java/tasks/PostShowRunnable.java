/*
 * Runnable that closes one held DialogFragment when it runs.
 */
package tasks;

import androidx.fragment.app.DialogFragment;

/**
 * Posted by ThinkDialogFragment.createAlertBuilder, the empty dialog a fragment returns when its
 * host or arguments are gone: on the next loop it closes that dialog again.
 */
public final class PostShowRunnable implements Runnable {
    public final DialogFragment fragment;

    public PostShowRunnable(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The state-loss variant does not throw when the host has already saved its instance
        // state, which can be the case by the time a posted task runs.
        fragment.dismissAllowingStateLoss();
    }
}
