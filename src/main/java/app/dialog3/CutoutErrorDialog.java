/*
 * Shows a non-cancelable error dialog after an automatic cut-out fails, with a message and
 * optional buttons to switch to manual cut-out or to retry. newInstance packs the message, file
 * path and button flags into the arguments bundle. onCreateView reads them back, fills the text
 * and wires one click listener per button, and onStart then sizes the window. The dialog must be
 * built through newInstance, because onCreateView reads the bundle without a null check.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

import app.core.Logger2;

public class CutoutErrorDialog extends ThinkDialogFragment<BaseEditActivity> {

    /**
     * Set from the arguments in onCreateView, so it stays null until the view is created.
     */
    public String filePath;

    static {
        Logger2.forClass(CutoutErrorDialog.class);
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * The manual flag is stored as true on every call, so the manual button shows for each dialog
     * built here and only retry depends on the caller. Because cancel is turned off, back presses
     * and outside touches leave the dialog open.
     */
    public static CutoutErrorDialog newInstance(String filePath, String message, boolean showRetry) {
        CutoutErrorDialog dialog = new CutoutErrorDialog();
        Bundle args = new Bundle();
        args.putString("error_msg", message);
        args.putBoolean("error_show_manual", true);
        args.putBoolean("error_show_retry", showRetry);
        args.putString("key_file_path", filePath);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_cutout_error, container, false);

        final Bundle args = getArguments();
        final String errorMsg = args.getString("error_msg");
        final boolean showManual = args.getBoolean("error_show_manual");
        final boolean showRetry = args.getBoolean("error_show_retry");
        filePath = args.getString("key_file_path");

        TextView tvErrorMsg = view.findViewById(R.id.tv_error_msg);
        // A null or empty message falls back to the generic unexpected-error string.
        if (!TextUtils.isEmpty(errorMsg)) {
            tvErrorMsg.setText(errorMsg);
        } else {
            tvErrorMsg.setText(R.string.dialog_unexpected_err);
        }

        Button manualButton = view.findViewById(R.id.btn_use_manual);
        // The listener is attached before visibility is chosen, so a GONE button still holds its
        // handler but cannot be tapped.
        manualButton.setOnClickListener(new ManualCutoutClickListener(this));
        if (showManual) {
            manualButton.setVisibility(View.VISIBLE);
        } else {
            manualButton.setVisibility(View.GONE);
        }

        Button retryBtn = view.findViewById(R.id.btn_retry);
        retryBtn.setOnClickListener(new CutoutRetryClickListener(this));
        if (showRetry) {
            retryBtn.setVisibility(View.VISIBLE);
        } else {
            retryBtn.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        if (dialog == null || activity == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 70% of the display, truncated to int, so 1080 px gives 756. The -2 is
        // WRAP_CONTENT, so the height follows the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), -2);
    }
}
