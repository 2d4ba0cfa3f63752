/*
 * Shows a tip dialog whose window is 85% of the display width with a transparent background. The
 * cancel and confirm buttons both just dismiss it. A tap on the container area sets needShowTip.
 * On dismissal, that flag makes onDismiss write false under key_is_need_show_add_pic_tip in the
 * "main" preferences. The tap only records the choice, and nothing is saved until the dialog
 * closes.
 */
package app.dialog3;

import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

public class AddPicTipDialog extends ThinkDialogFragment<BaseEditActivity> {

    public interface TipCallback {
    }

    public TipCallback listener;

    /**
     * Starts false and is set only by a tap on the container view. onDismiss reads it to decide
     * whether the preference is written.
     */
    public boolean needShowTip = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_add_pic_to_layout_tip, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The preference changes only if the container was tapped while the dialog was up.
        // Dismissing with cancel or confirm alone leaves it untouched.
        if (needShowTip) {
            SharedPreferences mainPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPreferences == null ? null : mainPreferences.edit();
            if (editor != null) {
                editor.putBoolean("key_is_need_show_add_pic_tip", false);
                // apply() persists asynchronously, so dismissal doesn't wait on disk I/O.
                editor.apply();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        if (dialog != null && activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 85% of the display width; for example, 1080 px gives (int) 918.0 = 918.
            // The height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());

        // The tap only sets the flag and doesn't close the dialog. Cancel, confirm or another
        // dismissal still has to follow for the value to be saved.
        view.findViewById(R.id.ll_container).setOnClickListener(v -> needShowTip = true);
    }
}
