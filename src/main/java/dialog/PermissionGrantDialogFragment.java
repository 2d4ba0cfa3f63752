package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog3.ClickRouter;

import com.welmero.photoeditor.databinding.DialogFragmentPermissionGrantBinding;

/**
 * Asks the user to grant the photo permission before the screens that read the gallery. "Allow"
 * goes to ClickRouter's default branch, which requests the permissions (request code 12) for the
 * scene stored in the arguments; the cancel button closes the dialog.
 */
public class PermissionGrantDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public static PermissionGrantDialogFragment newInstance(int scene) {
        PermissionGrantDialogFragment fragment = new PermissionGrantDialogFragment();
        Bundle args = new Bundle();
        args.putInt("request_permissions_scene", scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogFragmentPermissionGrantBinding binding = DialogFragmentPermissionGrantBinding.inflate(inflater, container, false);
        binding.tvAllow.setOnClickListener(new ClickRouter(this, -1));
        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }
}
