/*
 * Shows a two-button dialog from the no-match-poster layout. The actions of both buttons live in
 * the shared click classes. Once started, the dialog sizes itself to 75% of the screen width.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.click.ClickHandler;
import app.core.Logger2;

public class NoMatchPosterDialog extends ThinkDialogFragment {

    static {
        Logger2.forClass(NoMatchPosterDialog.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_no_match_poster, container, false);

        TextView tvRefuse = view.findViewById(R.id.tv_refuse);
        TextView tvAllow = view.findViewById(R.id.tv_allow);

        // The refuse button goes to ClickHandler mode 20 and the allow button to ClickRouter mode
        // 1. Each mode selects the action inside that listener.
        tvRefuse.setOnClickListener(new ClickHandler(this, 20));
        tvAllow.setOnClickListener(new ClickRouter(this, 1));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        // Sizing the window needs both; if either is missing, the default size stays.
        if (dialog == null || context == null) {
            return;
        }

        DisplayMetrics dp = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dp);
        // Example: a display 1080 px wide gives a width of 810 px. -2 (WRAP_CONTENT) lets the
        // height follow the content.
        dialog.getWindow().setLayout((int) (dp.widthPixels * 0.75F), -2);
    }
}
