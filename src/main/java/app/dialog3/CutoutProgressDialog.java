/*
 * Runs an automatic cut-out for one image file while a progress dialog is shown, and reacts to
 * failures. onCreateView starts a background thread and hands it a fresh task state, the activity,
 * the file and the callback field. progressHandler writes the progress field to the screen as a
 * percentage. ErrorCallback logs each failure to analytics, picks an error message on the host
 * activity from the error code, and then dismisses this dialog. While the cancelled flag is set,
 * errors are ignored entirely.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.CutoutResultActivity;

import app.core.Logger2;
import cutout.ResultCallback;
import analytics.Analytics;
import cutout.upload.CutoutTaskState;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能抠图的对话框
 */
public class CutoutProgressDialog extends ThinkDialogFragment<BaseEditActivity> {

    public static final Logger2 LOG = Logger2.forClass(CutoutProgressDialog.class);
    public AppCompatTextView progressText;
    public boolean cancelled = false;
    public int progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_cutout, container, false);
        progressText = view.findViewById(R.id.tv_progress_cutout_wait);
        TextView cancelWait = view.findViewById(R.id.tv_cancel);
        // The cancel label starts hidden and disabled. The post below enables it and attaches its
        // click handler only after the current main-thread work, so it cannot be tapped while the
        // view is still being built.
        cancelWait.setEnabled(false);
        cancelWait.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(() -> {
            cancelWait.setEnabled(true);
            cancelWait.setVisibility(View.VISIBLE);
            cancelWait.setOnClickListener(new app.click.ClickHandler(this, 26));
        }, 0L);

        FragmentActivity activity = getActivity();
        // Without a host activity there is nothing to run against, so the dialog closes and no
        // cut-out thread is started.
        if (activity == null) {
            dismiss();
            return view;
        }

        String filePath = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            filePath = arguments.getString("key_file_path");
        }
        // A missing bundle or path becomes an empty string, so the File constructor below always
        // gets a non-null argument.
        if (filePath == null) {
            filePath = "";
        }
        CutoutTaskState cutoutTaskState = new CutoutTaskState();
        File cutoutFile = new File(filePath);
        new Thread(new com.applovin.exoplayer2.h.DispatchRunnable(cutoutTaskState, callback, activity, cutoutFile, 4)).start();
        return view;
    }

    public final ResultCallback callback = new ErrorCallback();

    /**
     * Reports cut-out errors and progress back to this dialog.
     */
    public final class ErrorCallback implements ResultCallback {
        public final CutoutProgressDialog dialog = CutoutProgressDialog.this;

        @Override
        public void onRequestError(int errorCode, Object errorObj, String errorMsg) {
            // Once cancelled is set, an error is dropped with no analytics, no message and no
            // dismissal.
            if (cancelled) {
                return;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("err_code", errorCode);
            map.put("err_msg", errorMsg);
            Analytics.getInstance().sendEvent("cutout_auto_error", map);
            // The cast requires the host to be a CutoutResultActivity. A detached dialog stops
            // here, after the event has been sent.
            CutoutResultActivity activity = (CutoutResultActivity) getActivity();
            if (activity == null) {
                return;
            }
            // Not every code shows a message. Codes 1, 3 and 6 show one only for an
            // OkHttpException whose code is -1, -2 or -3. Code 5 shows one only when its JSON
            // error_code is 400, 402, 403 or 429. For example, code 1 with an OkHttpException of
            // -1 shows the network message with retry, while code 4 shows the unexpected-error
            // text with retry.
            switch (errorCode) {
                case 1:
                case 3:
                case 6:
                    if (errorObj instanceof OkHttpException) {
                        int codeNumber = ((OkHttpException) errorObj).getErrorCode();
                        if (codeNumber == -3 || codeNumber == -2) {
                            activity.showCutoutError(R.string.dialog_unexpected_err, false);
                        } else if (codeNumber == -1) {
                            activity.showCutoutError(R.string.msg_network_error, true);
                        }
                    }
                    break;
                case 2:
                case 4:
                    activity.showCutoutError(R.string.dialog_unexpected_err, true);
                    break;
                case 5:
                    try {
                        // The string form of errorObj is parsed as JSON. optInt gives 0 for a
                        // missing error_code, which matches none of the listed codes, and a parse
                        // failure is only printed.
                        JSONObject msgJson = new JSONObject(errorObj.toString());
                        int code = msgJson.optInt("error_code");
                        if (code == 400 || code == 429 || code == 402 || code == 403) {
                            activity.showCutoutError(R.string.dialog_auto_cutout_failed, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    activity.showCutoutError(R.string.dialog_auto_cutout_failed, false);
                    break;
                default:
                    break;
            }
            // This runs after every branch, including those that showed nothing, so the progress
            // dialog closes for each error that gets past the two early returns.
            dismissSafely((FragmentActivity) activity);
        }
    }

    @SuppressLint("HandlerLeak")
    public final Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1021: progress update
            if (msg.what == 1021) {
                // The progress field is read when the message is handled, not taken from the
                // message, so 42 shows as "42%". The Handler is bound to the looper of the thread
                // that constructed this fragment, and the text view is updated there.
                progressText.setText(progress + "%");
            }
        }
    };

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
        // The window gets the same sizing as the error dialog: 70% of the display width and a
        // wrapped height.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), -2);
    }
}
