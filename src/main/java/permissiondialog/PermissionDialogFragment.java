/*
 * Builds a title-less dialog with a transparent window and a layout from view binding. The scene
 * is stored in the fragment arguments at creation. Allow passes its click to a ClickRouter built
 * with this fragment and the code 29.
 */
package permissiondialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welmero.photoeditor.databinding.DialogFragmentPermissionGrantBinding;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.dialog3.ClickRouter;

/**
 * Explains why the app needs the photo permissions before asking for them. Allow asks the system
 * (ClickRouter's default branch, request code 12); the cross only closes the dialog. The
 * "request_permissions_scene" argument says where it was opened from.
 */
public class PermissionDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_VALUE = 0;

    public static PermissionDialogFragment newInstance(int scene) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than a field, so the scene survives the fragment
        // being re-created.
        args.putInt("request_permissions_scene", scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the default window background so only the layout's own shape shows.
                // getDialog is null when the fragment is not shown as a dialog, hence both null
                // checks.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Inflated unattached, because the dialog fragment places the returned view itself.
        DialogFragmentPermissionGrantBinding binding = DialogFragmentPermissionGrantBinding.inflate(inflater, container, false);
        binding.tvAllow.setOnClickListener(new ClickRouter(this, 29));
        binding.ivCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
