package tasks;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Posted by ThinkDialogFragment.createAlertBuilder, the empty dialog a fragment returns when its
 * host or arguments are gone: on the next loop it closes that dialog again.
 */
public final class PostShowRunnable implements Runnable {
    public final ThinkDialogFragment<?> fragment;

    public PostShowRunnable(ThinkDialogFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissAllowingStateLoss();
    }
}
