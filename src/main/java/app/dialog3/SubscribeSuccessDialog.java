/*
 * A dialog typed to its host activity class, showing an image whose top corners are rounded plus
 * close and OK buttons. newInstance stores source, use_callback and need_close_activity as
 * arguments and makes the dialog non-cancelable. Close only dismisses. OK posts a
 * ShareMessageEvent carrying the source on the default EventBus. Depending on the arguments, it
 * then notifies a host that implements SuccessCallback, or dismisses and finishes the host
 * activity.
 */
package app.dialog3;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

import app.events.ShareMessageEvent;
import image.CornerRadiusTransform;
import image.ImageLoader;
import app.core.Logger2;
import app.util.MediaUtils;

public class SubscribeSuccessDialog extends ThinkDialogFragment<ProRalviLinActivity> {
    public interface SuccessCallback {
        /**
         * Called on a host activity that implements this interface when OK is pressed and
         * use_callback is true.
         */
        void onConfirmed();
    }

    static {
        Logger2.forClass(SubscribeSuccessDialog.class);
    }

    public static SubscribeSuccessDialog newInstance(String source, boolean useCallback, boolean needCloseActivity) {
        SubscribeSuccessDialog dialog = new SubscribeSuccessDialog();
        Bundle args = new Bundle();
        args.putBoolean("use_callback", useCallback);
        args.putBoolean("need_close_activity", needCloseActivity);
        args.putString("source", source);
        dialog.setArguments(args);
        // Back presses and outside taps can't close it; only the two buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        FragmentActivity activity = this.getActivity();
        if (dialog != null && activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the display width; for example, 1080 px gives 864. Unlike the
            // share dialogs, the window background is left unchanged.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_subscribe_success, container, false);
        root.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_btn_ok).setOnClickListener(v -> finishSuccess());

        // Image loading needs a Context, so the picture is skipped while the fragment is detached.
        if (getContext() != null) {
            ImageView mIvProLicense = root.findViewById(R.id.iv_pro_license);

            // 12 dp converted to pixels, used as the corner radius.
            final int radius = MediaUtils.dpToPx(12.0F);
            CornerRadiusTransform roundedTransform = new CornerRadiusTransform(getContext(), radius);
            // Four flags select which corners are rounded; only the first two are turned on.
            roundedTransform.setCorners(true, true, false, false);
            ImageLoader.with(getContext()).load(R.drawable.img_subscribe_success)
                    .transform(roundedTransform)
                    .into(mIvProLicense);
        }
        return root;
    }

    public void finishSuccess() {
        // Posted before any dismissal. With no arguments the message is an empty string, and a
        // missing source key gives null.
        EventBus.getDefault().post(new ShareMessageEvent(getArguments() == null ? "" : getArguments().getString("source")));
        // When use_callback is true, the host is notified and the dialog is dismissed, but the
        // activity is never finished from this branch.
        if (getArguments() != null && getArguments().getBoolean("use_callback", false)) {
            FragmentActivity activity = this.getActivity();
            if (activity instanceof SuccessCallback) {
                ((SuccessCallback) activity).onConfirmed();
            }
            dismiss();
        } else {
            dismiss();
            // need_close_activity defaults to true, so finishHostActivity runs when there are no
            // arguments or the key is absent.
            if (getArguments() == null || getArguments().getBoolean("need_close_activity", true)) {
                finishHostActivity();
            }
        }
    }
}
