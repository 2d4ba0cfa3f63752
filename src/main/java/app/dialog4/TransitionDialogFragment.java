/*
 * Shows a no-title dialog holding the transition layout and stretches its window over the whole
 * screen each time it starts. No listeners are set here, so closing it is left to whatever code
 * holds it or to the dialog's default cancel handling.
 */
package app.dialog4;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public class TransitionDialogFragment extends DialogFragment {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The CutDialogFragment theme is applied in onCreate, before the dialog exists, so that it
        // takes effect on the window.
        setStyle(STYLE_NO_TITLE, R.style.CutDialogFragment);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_transition, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Sizing happens in onStart because the dialog window exists by then; the guard skips it
        // when there is no activity or no dialog.
        if (getActivity() != null && getDialog() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            //设置窗口充满全屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
