/*
 * Shows a single-button dialog from the pro-resource-use layout, whose OK tap goes to ClickHandler
 * mode 22. Once both the dialog and the activity are present, it sizes the window to 75% of the
 * screen width with a height that wraps the content.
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

public class ProResourceUseDialog extends ThinkDialogFragment {

    static {
        Logger2.forClass(ProResourceUseDialog.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_pro_resource_use, container, false);

        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new ClickHandler(this, 22));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity context = getActivity();
        // Either can be null before attachment; in that case the default size stays.
        if (dialog == null || context == null) {
            return;
        }

        DisplayMetrics dp = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dp);
        // Example: a 1440 px screen gives a width of 1080 px. -2 is WRAP_CONTENT.
        dialog.getWindow().setLayout((int) (dp.widthPixels * 0.75f), -2);
    }
}
