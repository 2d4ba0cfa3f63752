/*
 * A confirmation dialog, not dismissible by back press or outside touch, with continue and exit
 * buttons. show2 adds it to an activity only when the activity is still alive and no fragment
 * holds its tag. The window gets a transparent background and 80% of the screen width in onStart.
 * Button taps are passed to ClickDispatcher and ClickListener with fixed codes.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.dialog3.ClickListener;
import app.dialog3.ClickDispatcher;

public final class VoteCancelDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static final int DEFAULT_VALUE = 0;

    public static void show2(@NonNull FragmentActivity activity) {
        // Adding a fragment to a finishing or destroyed activity is pointless, so the method
        // returns quietly.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The tag lookup stops repeated calls from stacking a second copy. The tag must match the
        // one passed to showSafely below.
        Fragment fragment = fragmentManager.findFragmentByTag("VoteCancelDialogFragment");
        if (fragment != null) {
            return;
        }
        VoteCancelDialogFragment dialogFragment = new VoteCancelDialogFragment();
        if (!dialogFragment.isAdded()) {
            dialogFragment.showSafely(activity, "VoteCancelDialogFragment");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, DEFAULT_VALUE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window lets the layout's own background show instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return inflater.inflate(R.layout.dialog_fragment_vote_cancel, container, false);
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

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = window.getAttributes().height;

        float dialogWidthRatio = 0.8f;
        // The height attribute is kept and only the width is set. For example, a 1440 px wide
        // screen gives a 1152 px dialog.
        window.setLayout((int) (width * dialogWidthRatio), height);

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Continue and exit are the only ways to close the dialog.
        setCancelable(false);

        AppCompatTextView mContinueTv = view.findViewById(R.id.tv_cancel_vote_continue);
        mContinueTv.setOnClickListener(new ClickDispatcher(this,22));
        AppCompatTextView mExitTv = view.findViewById(R.id.tv_cancel_vote_exit);
        mExitTv.setOnClickListener(new ClickListener(this,20));
    }
}
