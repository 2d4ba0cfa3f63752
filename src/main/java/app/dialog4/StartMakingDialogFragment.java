/*
 * Shows a no-title start prompt from the start-making layout, where the start button's listener
 * dismisses it. The prompt also dismisses itself whenever it pauses.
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

public class StartMakingDialogFragment extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment reads it when it builds the dialog;
        // setting it later would not change the window.
        setStyle(STYLE_NO_TITLE, R.style.StartMakingDialogFragment);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_start_making, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any pause, such as the screen turning off or another activity opening, closes the prompt
        // for good instead of keeping it for the return.
        dismiss();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        AppCompatImageView startMakingAcivBtn = view.findViewById(R.id.btn_dialog_fragment_start_making);
        // The start button only closes the prompt.
        startMakingAcivBtn.setOnClickListener(v -> dismiss());
    }

}
