/*
 * Shows a no-title notice using the not-installed layout, with its close button wired to
 * EditToolbarClickListener with code 20. The dialog dismisses itself in onPause, so it does not
 * outlive the host leaving the foreground.
 */
package app.dialog4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.click2.EditToolbarClickListener;

public class NotInstallDialogFragment extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the SaveDialogFragment
        // theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.SaveDialogFragment);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_not_install_ins, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This runs on every pause, including when another activity covers this one, so the notice
        // is already gone when the user returns.
        dismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //关闭按钮
        AppCompatImageView downloadSpaceReturnAcivBtn = view.findViewById(R.id.btn_dialog_fragment_cross_code);
        downloadSpaceReturnAcivBtn.setOnClickListener(new EditToolbarClickListener(this, 20));
    }

}
