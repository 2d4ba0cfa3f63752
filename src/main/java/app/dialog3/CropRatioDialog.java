/*
 * Shows a crop-ratio dialog hosted by the crop activity, with width and height input fields, a
 * custom button and a cancel button. onCreateView inflates the layout and gives each button a
 * listener that holds this dialog. onStart later resizes the dialog window, since the window can
 * only be sized once the dialog exists.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.UCropActivity;

import app.clicks.ViewClickListener;
import app.core.Logger2;
import app.click.MultiActionClickListener;

public class CropRatioDialog extends ThinkDialogFragment<UCropActivity> {

    private static final Logger2 gaga =
            Logger2.forClass(CropRatioDialog.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_crop_ratio, container, false);

        TextView tvCustomButton = view.findViewById(R.id.tv_crop_custom);
        TextView tvCancelButton = view.findViewById(R.id.tv_crop_cancel);
        EditText etWidth = view.findViewById(R.id.et_width);
        EditText etHeight = view.findViewById(R.id.et_height);

        // The listener gets the field views themselves rather than their text, so whatever it
        // reads reflects what is typed when the button is pressed.
        tvCustomButton.setOnClickListener(new MultiActionClickListener(
                this, 1, etWidth, etHeight));

        tvCancelButton.setOnClickListener(new ViewClickListener(this, 29));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                Window window = dialog.getWindow();
                // Width is 75% of the display width, truncated to an int: a 1080 px wide display
                // gives 810 px, and the height wraps the content.
                window.setLayout((int) (metrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
