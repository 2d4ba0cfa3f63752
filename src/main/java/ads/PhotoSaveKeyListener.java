/*
 * Intercepts the back key on the save result dialog: on key release it dismisses the fragment with
 * state loss allowed and tells the fragment's listener, cast to EditResultDoneCallback, that the
 * dialog was dismissed.
 */
package ads;

import android.view.KeyEvent;
import android.view.View;

import app.core.Logger2;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity.EditResultDoneCallback;

public final class PhotoSaveKeyListener implements View.OnKeyListener {
    public final SaveResultFragment dialog;

    public PhotoSaveKeyListener(SaveResultFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final SaveResultFragment fragment = dialog;
        final Logger2 LOG = SaveResultFragment.LOG;
        // Only ACTION_UP is handled, so key-down returns false; returning true on release consumes
        // the back press so default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            LOG.debug("==> dismiss photo save dialog");
            fragment.dismissAllowingStateLoss();
            if (fragment.listener != null) {
                ((EditResultDoneCallback) fragment.listener).onDialogDismissed();
            }
            return true;
        }
        return false;
    }
}
