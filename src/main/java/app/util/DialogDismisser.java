/*
 * Closes a dialog fragment found by tag in the activity's support fragment manager. A
 * ThinkDialogFragment is closed through its own dismissSafely; any other dialog is dismissed
 * directly. A missing tag does nothing.
 */
package app.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.Logger2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public final class DialogDismisser {
    public static final Logger2 LOG = Logger2.forClass(DialogDismisser.class);

    public static void dismissDialogByTag(FragmentActivity fragmentActivity, String str) {
        DialogFragment dialogFragment = (DialogFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag(str);
        if (dialogFragment == null) {
            return;
        }
        if (dialogFragment instanceof ThinkDialogFragment) {
            ((ThinkDialogFragment) dialogFragment).dismissSafely(fragmentActivity);
            return;
        }
        // A failing dismiss is logged and swallowed, so the caller carries on as if the dialog
        // were gone.
        try {
            dialogFragment.dismiss();
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }
}
