/*
 * Shows a titled service-unavailable alert whose single Got it button passes no listener, and
 * calls the subclass's onDismissed each time the fragment is dismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public abstract class GpServiceUnavailableDialog extends ThinkDialogFragment {

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedinstanceid) {
        AlertBuilder builder = new AlertBuilder(getActivity());
        builder.setTitle(R.string.dialog_title_unavailable_gp_service);
        builder.messageResId = R.string.dialog_message_unavailable_gp_service;
        builder.setPositiveButton(R.string.got_it, null);
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialoginterface) {
        super.onDismiss(dialoginterface);
        // Runs after the base class handles the dismissal, for any way the dialog closes, not only
        // the button.
        onDismissed();
    }

    public abstract void onDismissed();
}
