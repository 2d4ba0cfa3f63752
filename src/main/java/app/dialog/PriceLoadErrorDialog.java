/*
 * Shows a titled price-load-error alert whose single Got it button passes no listener, and calls
 * the subclass's onDismissed each time the fragment is dismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public abstract class PriceLoadErrorDialog extends ThinkDialogFragment {

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedinstanceid) {
        AlertBuilder builder = new AlertBuilder(getActivity());
        builder.setTitle(R.string.dialog_title_load_price_error);
        builder.messageResId = R.string.msg_price_load_error;
        builder.setPositiveButton(R.string.got_it, null);
        return builder.create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialoginterface) {
        super.onDismiss(dialoginterface);
        // Runs after the base class handles the dismissal, for any way the dialog closes.
        onDismissed();
    }

    public abstract void onDismissed();
}
