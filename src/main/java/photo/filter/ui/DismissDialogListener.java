/*
 * Dialog button listener that only closes the dialog and ignores which button was pressed.
 */
package photo.filter.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
