/*
 * Builds its view from DialogFragmentPermissionDeniedBinding and wires the two text buttons; both
 * end with dismissAllowingStateLoss, and confirm first calls openAppSettings when a listener has
 * been set.
 */
package app.photopicker.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welmero.photoeditor.databinding.DialogFragmentPermissionDeniedBinding;

/**
 * Shown by the photo pickers when the photo permission was denied for good: "confirm" sends the
 * user to the app's system settings through the listener, "cancel" closes the dialog.
 */
public final class PermissionDeniedDialogFragment extends DialogFragment {
    /**
     * Set directly by the caller and not saved, so after the system recreates the fragment it is
     * null and confirm only closes the dialog.
     */
    public Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogFragmentPermissionDeniedBinding binding = DialogFragmentPermissionDeniedBinding.inflate(inflater, container, false);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss also works after the host has saved its state, where
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog goes away, while the fragment is still
                // attached.
                if (listener != null) {
                    listener.openAppSettings();
                }
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }

    public interface Listener {
        void openAppSettings();
    }
}
