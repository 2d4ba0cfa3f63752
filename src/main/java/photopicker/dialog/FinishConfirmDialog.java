/*
 * Declares the confirmation dialog as a DialogFragment whose only member here is an integer
 * constant set to 0.
 */
package photopicker.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Confirmation before leaving a picker screen: its confirm button (app.click2.ClickHandler type 12)
 * finishes the host activity and then dismisses the dialog.
 */
public class FinishConfirmDialog extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
}
