/*
 * Shows a modal dialog with a please-wait message while a rewarded ad is awaited, and clears the
 * holder's waiting flag when the user cancels it. onCreateDialog builds the view and hands it to
 * the alert builder, and onCancel reaches the manager only through the listener field, so
 * cancelling has that effect only when the field is set.
 */
package ads.interstitial;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Blocking "please wait" dialog shown while a rewarded ad is awaited.
 */
public class RewardedAdProgressDialogFragment extends ThinkDialogFragment {

    /**
     * While null, cancelling only dismisses the dialog. When set, it must be a RewardAdHolder,
     * because onCancel casts it to reach the manager.
     */
    public RewardedAdProgressDialogFragment.ProgressDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // No parent is given here. The view is attached to the dialog through the builder's
        // customView field.
        View customView = View.inflate(getActivity(), R.layout.dialog_rewarded_ad_progress, null);
        TextView tvMessage = customView.findViewById(R.id.tv_message);

        tvMessage.setText(getContext().getString(R.string.please_wait));

        AlertBuilder builder = new AlertBuilder(getActivity());
        builder.titleHidden = 8;
        builder.customView = customView;

        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The superclass runs its own cancel handling first, and only then is the waiting flag
        // cleared.
        super.onCancel(dialog);
        // Stop waiting for the rewarded ad once the progress dialog is cancelled
        if (listener != null) {
            ((RewardAdHolder) listener).manager.waiting = false;
        }
    }

    /**
     * Has no methods; it only types the listener field.
     */
    public interface ProgressDialogListener {
    }
}
