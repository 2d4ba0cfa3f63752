/*
 * Dialog fragment with no title area, a see-through window and a fixed-width body. onCreate picks
 * the style, onCreateView clears the window background before inflating, onStart sizes the window,
 * and onViewCreated turns off cancelling and wires the finish button. Each window step checks
 * getDialog and getWindow for null and skips its work when either is missing.
 */
package mellalio;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.dialog3.ClickDispatcher;

/**
 * Thanks the user after the vote is submitted; its finish button closes it and ends the vote.
 */
public final class VoteSuccessDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets DialogFragment choose the default theme for the given style.
        setStyle(STYLE_NO_TITLE, DEFAULT_VALUE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent so only the inflated layout's own background is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_fragment_vote_success, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The dialog takes 80% of the screen width; the height stays as the window had it.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Runs after super.onStart, which shows the dialog, so the width lands on the live window;
        // e.g. a 1080-pixel-wide screen gives 864 pixels.
        window.setLayout((int) (metrics.widthPixels * 0.8f), window.getAttributes().height);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the finish button closes it.
        setCancelable(false);
        view.findViewById(R.id.tv_vote_success_finish).setOnClickListener(new ClickDispatcher(this, 23));
    }
}
