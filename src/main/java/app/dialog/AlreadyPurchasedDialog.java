/*
 * Builds the already-purchased license alert with two buttons. Got it passes no listener. Contact
 * us calls the subclass's onContactUs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public abstract class AlreadyPurchasedDialog extends ThinkDialogFragment {

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedinstanceid) {
        Context context = getContext();
        AlertBuilder builder = new AlertBuilder(context);
        builder.messageResId = R.string.dialog_message_already_purchase_iab_license;
        builder.setPositiveButton(R.string.got_it, null);
        // The negative button is the only path to onContactUs, so subclasses must supply that
        // action.
        builder.setNegativeButton(R.string.contact_us, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialoginterface, int i) {
                onContactUs();
            }
        });
        return builder.create();
    }

    /**
     * Only passes the dismissal to the base class, so closing the dialog by any route informs no
     * subclass.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialoginterface) {
        super.onDismiss(dialoginterface);
    }

    /**
     * Runs only from the negative button's click. The subclass decides what contacting means.
     */
    public abstract void onContactUs();
}
